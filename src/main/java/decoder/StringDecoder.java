package decoder;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The code's hidden strings are withheld from this source: every encoded array is empty.
 * This decodes nothing and applies no key: each call returns a placeholder of its own
 * (letters, digits and '-'), equal to no other string.
 */
public class StringDecoder {

    private static final AtomicInteger COUNT = new AtomicInteger();

    public static String decode(byte[] data, String key) {
        return "withheld-" + COUNT.incrementAndGet();
    }
}

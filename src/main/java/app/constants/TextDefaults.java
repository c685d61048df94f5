/*
 * Holds two shared, reassignable defaults: videoPlacement starts as an empty string, and
 * fallbackLabel is built by StringDecoder.decode at class load.
 */
package app.constants;

import decoder.StringDecoder;

public class TextDefaults {

    public static String videoPlacement = "";
    public static String fallbackLabel = StringDecoder.decode(new byte[]{}, "");
}

/*
 * Exposes a set of public static strings, each built when the class loads by calling
 * StringDecoder.decode in declaration order, so every later read sees a finished value. The first
 * five fields are final and cannot be reassigned. Every field after them is a plain public static,
 * so any code in the program can replace it at runtime, and all later readers then get the new
 * value. The class has no logic beyond these initializers.
 */
package app.constants;

import decoder.StringDecoder;

public class TextConstants {

    /**
     * The label fields are final: their values are fixed once the class is initialized, and code
     * elsewhere can only read them.
     */
    public static final String labelFirst = StringDecoder.decode(new byte[]{}, "");

    public static final String labelSecond = StringDecoder.decode(new byte[]{}, "");

    public static final String labelThird = StringDecoder.decode(new byte[]{}, "");

    public static final String labelFourth = StringDecoder.decode(new byte[]{}, "");

    public static final String labelFifth = StringDecoder.decode(new byte[]{}, "");

    /**
     * From here on the fields drop final, so an assignment anywhere overwrites the one shared
     * value that every caller sees.
     */
    public static String valueAlpha = StringDecoder.decode(new byte[]{}, "");

    public static String valueBeta = StringDecoder.decode(new byte[]{}, "");

    public static String valueGamma = StringDecoder.decode(new byte[]{}, "");

    public static String valueDelta = StringDecoder.decode(new byte[]{}, "");

    public static String valueEpsilon = StringDecoder.decode(new byte[]{}, "");

    public static String valueZeta = StringDecoder.decode(new byte[]{}, "");

    public static String valueEta = StringDecoder.decode(new byte[]{}, "");

    public static String valueTheta = StringDecoder.decode(new byte[]{}, "");

    public static String valueIota = StringDecoder.decode(new byte[]{}, "");

    public static String engineReadyEvent = StringDecoder.decode(new byte[]{}, "");

    public static String valueLambda = StringDecoder.decode(new byte[]{}, "");

    public static String valueMu = StringDecoder.decode(new byte[]{}, "");

    public static String valueNu = StringDecoder.decode(new byte[]{}, "");

    public static String valueXi = StringDecoder.decode(new byte[]{}, "");

    public static String valueOmicron = StringDecoder.decode(new byte[]{}, "");

    public static String optionAlpha = StringDecoder.decode(new byte[]{}, "");

    public static String optionBeta = StringDecoder.decode(new byte[]{}, "");

    public static String optionGamma = StringDecoder.decode(new byte[]{}, "");

    public static String optionDelta = StringDecoder.decode(new byte[]{}, "");

    public static String optionEpsilon = StringDecoder.decode(new byte[]{}, "");

    public static String optionZeta = StringDecoder.decode(new byte[]{}, "");

    public static String optionEta = StringDecoder.decode(new byte[]{}, "");

    public static String optionTheta = StringDecoder.decode(new byte[]{}, "");

    public static String optionIota = StringDecoder.decode(new byte[]{}, "");

    public static String optionKappa = StringDecoder.decode(new byte[]{}, "");

    public static String optionLambda = StringDecoder.decode(new byte[]{}, "");

    public static String optionMu = StringDecoder.decode(new byte[]{}, "");

    /**
     * The fields from destroyEvent to firstLaunchEvent use the same decode-at-load pattern and can
     * be reassigned like the value and option fields above.
     */
    public static String destroyEvent = StringDecoder.decode(new byte[]{}, "");

    public static String deviceModelEvent = StringDecoder.decode(new byte[]{}, "");

    public static String resumeEvent = StringDecoder.decode(new byte[]{}, "");

    public static String firstResumeEvent = StringDecoder.decode(new byte[]{}, "");

    public static String launchEvent = StringDecoder.decode(new byte[]{}, "");

    public static String firstLaunchEvent = StringDecoder.decode(new byte[]{}, "");
}

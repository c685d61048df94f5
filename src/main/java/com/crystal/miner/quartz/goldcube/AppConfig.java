/*
 * Holds shared configuration as static fields: preference names and keys, an event name, server
 * and SDK keys, and a feedback address. Each value is computed once when the class loads, and the
 * non-final fields can be reassigned by any code at runtime.
 */
package com.crystal.miner.quartz.goldcube;

import decoder.StringDecoder;

/**
 * APP公用配置.
 *
 */
public class AppConfig {
    // sp keys
    public static final String PREF_NAME = StringDecoder.decode(new byte[]{}, "");
    public static final String PREF_USER_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String EVENT_AD_ID = StringDecoder.decode(new byte[]{}, "");
    public static final String PREF_AD_ID = StringDecoder.decode(new byte[]{}, "");
    public static final String PREF_CONFIG_KEY = StringDecoder.decode(new byte[]{}, "");
    public static String serverKey = StringDecoder.decode(new byte[]{}, "");
    public static String serverPath = StringDecoder.decode(new byte[]{}, "");
    public static String ironSourceAppKey = StringDecoder.decode(new byte[]{}, "");
    public static String tapjoySdkKey = StringDecoder.decode(new byte[]{}, "");
    public static String feedbackEmail = StringDecoder.decode(new byte[]{}, "");
    /**
     * appId and appKey are final and null, so every reader has to handle null.
     */
    public static final String appId = null;
    public static final String appKey = null;
    /**
     * These two start empty and are not final.
     */
    public static String sessionTokenKey = "";
    public static String counterKey = "";
}

/*
 * Mutable flags and user ids shared as statics without synchronization; three flags start true and
 * two start false.
 */
package com.crystal.miner.quartz.goldcube;

public class GlobalFlags {
    public static String userId = "";
    public static String lastUserId = "";

    public static boolean firstRunFlag = true;
    public static boolean networkConnected = true;
    public static boolean resumed = true;
    public static boolean engineReady;
    public static boolean reviewPromptFlag;
}

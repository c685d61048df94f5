package com.crystal.miner.quartz.goldcube;

public class GlobalFlags {
    public static String sessionToken = "";
    public static String lastSessionToken = "";

    public static boolean firstRunFlag = true;
    public static boolean adsEnabledFlag = true;
    public static boolean soundEnabledFlag = true;
    public static boolean debugModeFlag;
    public static boolean reviewPromptFlag;
}

package com.appsflyer;

/** Stand-in for the attribution SDK's log switch: this stand-in writes no debug logs to switch. */
public class LogTools {
    public static void setIsDebug(boolean debug) {}
}

package com.ironsource.adapters.supersonicads;

/** Stand-in for the IronSource SDK's offerwall settings. */
public class SupersonicConfig {
    private static final SupersonicConfig CONFIG = new SupersonicConfig();

    public static SupersonicConfig getConfigObj() {
        return CONFIG;
    }

    /** Credits are not reported to a server here, so there is nothing to switch. */
    public void setClientSideCallbacks(boolean clientSideCallbacks) {}
}

package com.adjust.sdk;

import java.util.UUID;

/** Stand-in for the Adjust SDK, a service that is not rebuilt: its ad id is made once and kept for the run. */
public class Adjust {
    private static String adid;

    public static synchronized String getAdid() {
        if (adid == null) {
            adid = UUID.randomUUID().toString();
        }
        return adid;
    }
}

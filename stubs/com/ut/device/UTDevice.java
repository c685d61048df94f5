package com.ut.device;

import android.content.Context;

import java.util.UUID;

/** Stand-in for the UT device id SDK, which can't be had here: the device id is made once and kept for the run. */
public class UTDevice {
    private static String utdid;

    public static synchronized String getUtdid(Context context) {
        if (utdid == null) {
            utdid = UUID.randomUUID().toString();
        }
        return utdid;
    }
}

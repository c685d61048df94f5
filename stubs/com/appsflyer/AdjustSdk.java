package com.appsflyer;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the attribution SDK's event tracker, a service that is not rebuilt: it keeps the key-to-token
 * map, and tracking a key writes its token to the log; a key with no token is not tracked.
 */
public class AdjustSdk {
    public static final String TAG = "AdjustSdk";
    private static final Map<String, String> tokens = new HashMap<>();

    public static synchronized void setTrackEventTokenMap(Map<String, String> map) {
        tokens.clear();
        tokens.putAll(map);
    }

    public static synchronized void trackEventByEventKey(String key) {
        String token = tokens.get(key);
        if (token != null) {
            Log.i(TAG, "trackEvent " + token);
        }
    }
}

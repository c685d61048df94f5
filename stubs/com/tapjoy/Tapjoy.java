package com.tapjoy;

import android.content.Context;

import java.util.Hashtable;

/**
 * Stand-in for the Tapjoy SDK, which can't be had here: connecting succeeds, placements load and show
 * at once, and the currency balance is 0.
 */
public class Tapjoy {
    private static boolean connected;

    public static void setUserID(String userId) {}

    public static void connect(Context context, String sdkKey, Hashtable<String, ?> flags, TJConnectListener listener) {
        connected = true;
        listener.onConnectSuccess();
    }

    public static boolean isConnected() {
        return connected;
    }

    public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
        return new TJPlacement(listener);
    }

    /** No currency is earned here, so the listener is never called. */
    public static void setEarnedCurrencyListener(TJEarnedCurrencyListener listener) {}

    public static void getCurrencyBalance(TJGetCurrencyBalanceListener listener) {
        listener.onGetCurrencyBalanceResponse("", 0);
    }
}

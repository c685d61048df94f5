package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.sdk.OfferwallListener;

/**
 * Stand-in for the IronSource SDK, which can't be had here: after init the offerwall is available,
 * and showing it reports that it opened, then that it closed.
 */
public class IronSource {
    public enum AD_UNIT { OFFERWALL }

    private static OfferwallListener listener;
    private static boolean offerwallAvailable;

    public static void shouldTrackNetworkState(Context context, boolean track) {}

    public static void setUserId(String userId) {}

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        for (AD_UNIT unit : adUnits) {
            offerwallAvailable |= unit == AD_UNIT.OFFERWALL;
        }
    }

    public static void setOfferwallListener(OfferwallListener offerwallListener) {
        listener = offerwallListener;
    }

    public static boolean isOfferwallAvailable() {
        return offerwallAvailable;
    }

    public static void showOfferwall() {
        listener.onOfferwallOpened();
        listener.onOfferwallClosed();
    }
}

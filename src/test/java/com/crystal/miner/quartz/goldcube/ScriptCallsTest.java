package com.crystal.miner.quartz.goldcube;

import static com.crystal.miner.quartz.goldcube.protocol.CocosNativeCallAndroid.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.main.MainController;
import app.offerwall.BaseOfferwall;
import app.offerwall.IronSourceOfferwall;
import app.offerwall.TapjoyOfferwall;

import com.appsflyer.AdjustSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Analytics, the session, offerwalls and ads. */
@RunWith(RobolectricTestRunner.class)
public class ScriptCallsTest {
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        activity = Device.launch().get();
        directorInitSuccess_goldcube();
        ShadowLog.clear();
    }

    @Test
    public void analyticsEventsAndErrors() {
        onEvent_goldcube("dig");
        onEventParam_goldcube("dig", "deep");
        onEventTime_goldcube("dig", 250);
        reportError_goldcube("boom");
        reportError_goldcube("boom");
        List<String> events = Device.events();
        assertEquals("onEvent dig", events.get(0));
        assertEquals("onEvent dig deep", events.get(1));
        assertEquals("onEventValue dig {} 250", events.get(2));
        assertEquals("reportError boom", events.get(3));
        assertEquals(5, events.size());
    }

    @Test
    public void adjustTokenMapSkipsMalformedJson() {
        setTrackEventTokenMap_goldcube("{\"level\":{\"token\":\"abc\"}}");
        assertTrue(ShadowLog.getLogs().isEmpty());
        trackEventByEventKey_goldcube("level");
        trackEventByEventKey_goldcube("unknown");
        assertTrue(Device.logs(AdjustSdk.TAG).isEmpty());
        setTrackEventTokenMap_goldcube("{\"level\":\"abc\"}");
        assertEquals(Log.ERROR, ShadowLog.getLogs().get(0).type);
    }

    @Test
    public void sendUidStartsSessionAndOfferwalls() {
        sendUID_goldcube("uid-7");
        assertEquals("uid-7", GlobalFlags.userId);
        assertNotNull(MainController.getInstance().offerwallManager);
        assertTrue(isNewUser_goldcube());
    }

    @Test
    public void offerwallLoadingDialogClosesWhenWallCloses() {
        sendUID_goldcube("uid-7");
        openOfferWall_goldcube("ironsource");
        assertNull(ShadowDialog.getLatestDialog());
        for (BaseOfferwall wall : new BaseOfferwall[]{new IronSourceOfferwall(activity), new TapjoyOfferwall(activity)}) {
            wall.show();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(ShadowDialog.getShownDialogs().contains(dialog));
            assertFalse(dialog.isShowing());
            ShadowDialog.reset();
        }
    }

    @Test
    public void bannerShowsAndHides() {
        RelativeLayout frame = activity.getFrameLayout();
        int children = frame.getChildCount();
        showBottomBannerAd_goldcube();
        TextView banner = (TextView) frame.getChildAt(children);
        assertEquals("Ad", banner.getText().toString());
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        hideBottomBannerAd_goldcube();
        assertEquals(children, frame.getChildCount());
    }

    @Test
    public void interstitialCloseReachesScripts() {
        preLoadInterstitialAd_goldcube("level-end");
        assertTrue(isPreLoadInterstitialAdSuccess_goldcube("level-end"));
        showInterstitialAd_goldcube("level-end");
        assertEquals(1, Device.told().size());
    }

    @Test
    public void rewardedVideoOpenRewardAndCloseReachScripts() {
        preLoadVideoAd_goldcube("double-gold");
        assertTrue(isPreLoadVideoAdSuccess_goldcube("double-gold"));
        showVideoAd_goldcube("double-gold");
        List<String> told = Device.told();
        assertEquals(3, told.size());
        for (String script : told) {
            assertTrue(script.contains("double-gold"));
        }
        assertTrue(told.get(2).contains("true"));
    }
}

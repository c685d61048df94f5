package com.crystal.miner.quartz.goldcube;

import static com.crystal.miner.quartz.goldcube.protocol.CocosNativeCallAndroid.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** Share, clipboard, links and apps, feedback. */
@RunWith(RobolectricTestRunner.class)
public class ShareAndLinksTest {
    private static final String OTHER = "com.other.game";
    private ActivityController<MainActivity> main;
    private ShadowActivity shadow;

    @Before
    public void start() throws Exception {
        main = Device.launch();
        shadow = shadowOf(main.get());
    }

    @Test
    public void shareFallsBackToPlainShareAndResultReachesScriptsOnResume() {
        directorInitSuccess_goldcube();
        doShare_goldcube("Dig with me", "{\"extraOne\":\"for the app\",\"extraTwo\":\"plain text\"}");
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertTrue(share.getExtras().toString().contains("plain text"));
        main.pause().resume();
        assertTrue(Device.told().get(Device.told().size() - 1).contains("Dig with me"));
    }

    @Test
    public void oneKeyShareFallsBackToPlainShare() {
        oneKeyShare_goldcube("{\"extraOne\":\"for the app\",\"extraTwo\":\"plain text\"}");
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        assertTrue(chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getExtras().toString().contains("plain text"));
    }

    @Test
    public void copyNeedsTheWithheldClipboardService() {
        copy_goldcube("gold");
        ClipboardManager clipboard = (ClipboardManager) main.get().getSystemService(Context.CLIPBOARD_SERVICE);
        assertFalse(clipboard.hasPrimaryClip());
    }

    @Test
    public void linksNeedANetworkOrAHandler() {
        openWebPage_goldcube("https://example.org/");
        openAppInGooglePlay_goldcube(OTHER);
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void installedAppsAreFoundAndEmptyNamesRefused() {
        install(OTHER);
        assertTrue(isApkInstalled_goldcube(OTHER));
        assertTrue(appIsInstall_goldcube(OTHER));
        assertFalse(isApkInstalled_goldcube("com.absent.game"));
        assertFalse(appIsInstall_goldcube("com.absent.game"));
        assertFalse(isApkInstalled_goldcube(""));
        assertFalse(appIsInstall_goldcube(""));
    }

    @Test
    public void updateOpensInstalledAppElseUrlElseStorePage() {
        install(OTHER);
        update_goldcube("{\"patchKey\":\"" + OTHER + "\",\"url\":\"https://example.org/get\"}");
        assertEquals(OTHER, shadow.getNextStartedActivity().getComponent().getPackageName());
        update_goldcube("{\"patchKey\":\"com.absent.game\",\"url\":\"https://example.org/get\"}");
        assertEquals(Uri.parse("https://example.org/get"), shadow.getNextStartedActivity().getData());
        update_goldcube("{\"patchKey\":\"com.absent.game\"}");
        assertTrue(shadow.getNextStartedActivity().getDataString().contains("com.absent.game"));
    }

    @Test
    public void debuggableAppUpdatesFromUrlEvenWhenInstalled() {
        install(OTHER);
        main.get().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        update_goldcube("{\"patchKey\":\"" + OTHER + "\",\"url\":\"https://example.org/get\"}");
        assertEquals(Uri.parse("https://example.org/get"), shadow.getNextStartedActivity().getData());
    }

    @Test
    public void feedbackWithoutMailAppShowsToast() {
        toFeedbackEmail_goldcube("It stopped");
        contactUs_goldcube("help@example.org", "It stopped");
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadow.getNextStartedActivity());
    }

    private void install(String packageName) {
        ShadowPackageManager pm = shadowOf(main.get().getPackageManager());
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
    }
}

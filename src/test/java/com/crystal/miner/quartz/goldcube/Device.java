package com.crystal.miner.quartz.goldcube;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

import keystore.AndroidKeyStoreProvider;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Plays the device's part: brings the app up as the launcher does, and reads what it logged. */
public class Device {

    /** Starts the launcher activity, follows the intent that it sends and brings up the activity that it names. */
    public static ActivityController<MainActivity> launch() throws Exception {
        AndroidKeyStoreProvider.install();
        GlobalFlags.engineReady = false;
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = start(launch).get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        ActivityController<MainActivity> main = (ActivityController<MainActivity>) start(next);
        ShadowLooper.idleMainLooper();
        return main;
    }

    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** What the scripts were told through the engine's bridge. */
    public static List<String> told() {
        return logs(Cocos2dxJavascriptJavaBridge.TAG);
    }

    /** What went to analytics. */
    public static List<String> events() {
        return logs(MobclickAgent.TAG);
    }

    public static List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.add(item.msg);
        }
        return out;
    }
}

/*
 * Sets up process-wide state when the app process starts. It first records itself as the static
 * instance and installs a default uncaught-exception handler that drops matching exceptions from
 * threads other than id 1. It then runs initMain, which sets up logging, the launcher activity,
 * the version fields and the install referrer manager, and then calls initSdk. initSdk starts two
 * background threads that read the advertising id, store it in preferences and report how long the
 * lookup took. It also attaches the lifecycle listener, registers this class for activity
 * callbacks (only resume and pause are forwarded) and initializes AdManager.
 */
package com.crystal.miner.quartz.goldcube;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDexApplication;

import app.bridge.AppBridgeState;
import app.bridge.AppBridge;
import app.referrer.InstallReferrerManager;
import app.util.AdvertisingIdHelper;
import app.util.AnalyticsHelper;
import app.util.Logger;
import app.util.PrefsUtil;
import app.util.ShareHelper;

import ads.AdManager;

import decoder.StringDecoder;

import com.appsflyer.LogTools;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

public class App extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {
    /**
     * Built once at class load with default Gson settings and shared by any code that reads
     * App.GSON.
     */
    public static Gson GSON = new GsonBuilder().create();
    /**
     * Assigned at the start of onCreate; the background threads started by initSdk read it, so it
     * is null only before onCreate runs.
     */
    public static App instance;

    /**
     * Both version fields hold Java defaults (null and 0) until initMain assigns them.
     */
    public static String VERSION_NAME;
    public static int VERSION_CODE;

    /**
     * Gets onAppAttached once from initSdk, then every resume and pause; the default subclass
     * overrides nothing, so these calls have no effect unless another listener is assigned.
     */
    private LifecycleListener mLifeCycleListenerFlavor = new DefaultLifecycleListener();

    @Override
    public void onCreate() {
        super.onCreate();

        // fix GMS exception
        instance = this;
        // Installed before initMain, so the handler also covers exceptions from the threads that
        // initSdk starts.
        fixGMSException();

        String processName = "";
        int pid = android.os.Process.myPid();
        // The current process name is found by matching this pid against the running processes; if
        // the manager is null or no entry matches, processName stays empty.
        ActivityManager manager = (ActivityManager) getSystemService(StringDecoder.decode(new byte[]{}, ""));
        if (manager != null) for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
                break;
            }
        }

        // Both branches call initMain, so every process runs the full initialization whatever name
        // was found.
        if (TextUtils.equals(processName, getPackageName())) {
            initMain();
        } else {
            initMain();
        }

        // On Android P and later, WebViews in different processes need separate data directories,
        // and setDataDirectorySuffix throws IllegalStateException if the process has already
        // created a WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String appProcessName = getProcessName();
            if (!getPackageName().equals(appProcessName)) {
                WebView.setDataDirectorySuffix(appProcessName);
            }
        }
    }

    private void initMain() {
        // Passes the test-mode flag from AppBridge so logging follows that mode.
        Logger.init(StringDecoder.decode(new byte[]{}, ""), AppBridge.isTestMode());
        AppBridgeState.setLauncherClass(MainActivity.class);

        ShareHelper.shareUrl = "";
        instance = this;
        VERSION_CODE = 1;
        VERSION_NAME = StringDecoder.decode(new byte[]{}, "");
        // Uses the application context, so the manager does not hold any activity.
        InstallReferrerManager.getInstance().init(getApplicationContext());

        initSdk();
    }

    /**
     * Both id lookups return at once and run alongside the rest; onAppAttached runs before
     * callback registration, so the listener is attached before its first resume or pause.
     */
    private void initSdk() {
        statisticGoogleAid();
        fetchIDFA();
        mLifeCycleListenerFlavor.onAppAttached(this);
        registerActivityLifecycleCallbacks(this);

        LogTools.setIsDebug(false);

        AdManager.getInstance().init(this);
    }

    /**
     * If installing the handler throws, the exception is dropped and the previous default handler
     * stays in place.
     */
    private void fixGMSException() {
        try {
            handleGMSException();
        } catch (Exception e) {
        }
    }

    private void handleGMSException() {
        // The previous handler is captured so that exceptions which do not match are passed on; if
        // there was none, that call throws NullPointerException, which the inner catch drops.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                // For a matching exception nothing is called, so the thread ends without the
                // process-level handler running.
                boolean isIgnore = isGMSException(thread, e);
                if (!isIgnore) {
                    try {
                        defaultHandler.uncaughtException(thread, e);
                    } catch (Exception ec) {
                    }
                }
            }
        });
    }

    /**
     * Returns true only for a non-null throwable on a thread whose id is not 1, whose top stack
     * frame text contains one marker and whose message is non-null and contains another; an empty
     * stack trace or a null message gives false.
     */
    private boolean isGMSException(Thread thread, Throwable e) {
        if (e != null && thread.getId() != 1) {
            if (e.getStackTrace() != null && e.getStackTrace().length > 0) {
                final String exceptionStr = e.getStackTrace()[0].toString();
                return exceptionStr.contains(StringDecoder.decode(new byte[]{}, "")) && e.getMessage() != null && e.getMessage().contains(StringDecoder.decode(new byte[]{}, ""));
            }
        }
        return false;
    }

    /**
     * 后台获取并统计谷歌广告ID
     */
    private void statisticGoogleAid() {
        // Taken on the calling thread before the worker starts, so the duration includes thread
        // startup; for example, a start at 1000 ms and a finish at 1350 ms reports 350.
        final long startTime = System.currentTimeMillis();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String googleId = AdvertisingIdHelper.getGoogleAdId(instance);
                    Logger.v(StringDecoder.decode(new byte[]{}, ""), googleId);
                    // A null or empty id stores nothing and sends no event.
                    if (!TextUtils.isEmpty(googleId)) {
                        PrefsUtil.putString(instance, StringDecoder.decode(new byte[]{}, ""), googleId);
                        // The cast to int overflows only for durations longer than about 24 days.
                        int duration = (int) (System.currentTimeMillis() - startTime);
                        AnalyticsHelper.onEventValue(instance, StringDecoder.decode(new byte[]{}, ""), new HashMap<>(), duration);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    private void fetchIDFA() {

        final long startTime = System.currentTimeMillis();
        new Thread() {
            @Override
            public void run() {
                try {
                    // getAdvertisingIdInfo blocks and throws if called on the main thread, which
                    // is why it runs here; failures such as Play services being unavailable land
                    // in the empty catch.
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(App.this);
                    final String id = adInfo.getId();
                    final boolean isLAT = adInfo.isLimitAdTrackingEnabled();
                    // Unlike statisticGoogleAid, this stores the id even when it is empty; only
                    // the log line and the event need a non-empty id.
                    PrefsUtil.putString(App.this, StringDecoder.decode(new byte[]{}, ""), id);
                    if (!TextUtils.isEmpty(id)) {
                        int duration = (int) (System.currentTimeMillis() - startTime);
                        Log.v(StringDecoder.decode(new byte[]{}, ""), id);
                        AnalyticsHelper.onEventValue(instance, StringDecoder.decode(new byte[]{}, ""), new HashMap<>(), duration);
                    }
                } catch (Exception e) {
                    // ignore error
                }
            }
        }.start();
    }

    /**
     * Only resume and pause reach the listener; the other lifecycle callbacks below are empty.
     */
    public void onActivityResumed(Activity activity) {
        this.mLifeCycleListenerFlavor.onActivityResumed(activity);
    }

    public void onActivityPaused(Activity activity) {
        this.mLifeCycleListenerFlavor.onActivityPaused(activity);
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }
}

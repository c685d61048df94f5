package com.crystal.miner.quartz.goldcube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.widget.RelativeLayout;

import app.bridge.AppBridgeState;
import app.main.MainController;
import app.util.PrefsUtil;

import com.crystal.miner.quartz.goldcube.protocol.CocosNativeCallAndroid;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import ads.AdManager;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.security.Permission;
import java.util.concurrent.TimeUnit;

/** The start, the lifecycle, network changes, the engine's ready call, the loading overlay and the referrer. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsMaskOverEngineViewAndReportsLaunch() throws Exception {
        MainActivity activity = Device.launch().get();
        RelativeLayout frame = activity.getFrameLayout();
        assertSame(activity, MainActivity.instance);
        assertTrue(frame.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertSame(MainController.getInstance().maskView, frame.getChildAt(frame.getChildCount() - 1));
        assertTrue(AdManager.getInstance().hasInterstitialAd("start"));
        // device model, launch, first launch, resume, first resume
        assertEquals(5, Device.events().size());
        assertTrue(Device.told().isEmpty());
    }

    @Test
    public void lifecycleReachesControllerAndScriptsAndDestroyEndsTheProcess() throws Exception {
        ActivityController<MainActivity> main = Device.launch();
        CocosNativeCallAndroid.directorInitSuccess_goldcube();
        main.pause();
        assertFalse(CocosNativeCallAndroid.isResume_goldcube());
        main.resume();
        assertTrue(CocosNativeCallAndroid.isResume_goldcube());
        main.get().onBackPressed();
        assertEquals(3, Device.told().size());
        assertTrue(exits(() -> main.pause().stop().destroy()));
        assertTrue(exits(CocosNativeCallAndroid::exitApp_goldcube));
    }

    @Test
    public void networkChangeSetsAdsFlagAndTellsScripts() throws Exception {
        MainActivity activity = Device.launch().get();
        CocosNativeCallAndroid.directorInitSuccess_goldcube();
        GlobalFlags.networkConnected = true;
        for (ShadowApplication.Wrapper receiver : shadowOf(activity.getApplication()).getRegisteredReceivers()) {
            if (receiver.broadcastReceiver == MainController.getInstance().networkReceiver) {
                activity.sendBroadcast(new Intent(receiver.intentFilter.getAction(0)));
            }
        }
        ShadowLooper.idleMainLooper();
        assertFalse(GlobalFlags.networkConnected);
        assertTrue(Device.told().get(0).contains("false"));
    }

    @Test
    public void scriptsAreHeldBackUntilEngineIsReadyAndMaskFadesOut() throws Exception {
        ActivityController<MainActivity> main = Device.launch();
        main.pause().resume();
        assertTrue(Device.told().isEmpty());
        int events = Device.events().size();
        CocosNativeCallAndroid.directorInitSuccess_goldcube();
        assertTrue(Device.events().get(events).startsWith("onEventValue"));
        assertTrue(MainController.getInstance().maskView.getParent() != null);
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        assertNull(MainController.getInstance().maskView.getParent());
        main.pause();
        assertEquals(1, Device.told().size());
    }

    @Test
    public void loadingViewIsAddedOnceAndRemoved() throws Exception {
        RelativeLayout frame = Device.launch().get().getFrameLayout();
        int children = frame.getChildCount();
        CocosNativeCallAndroid.showLoading_goldcube();
        CocosNativeCallAndroid.showLoading_goldcube();
        assertEquals(children + 1, frame.getChildCount());
        assertSame(frame, MainController.getInstance().loadingView.getParent());
        CocosNativeCallAndroid.hideLoading_goldcube();
        assertEquals(children, frame.getChildCount());
    }

    @Test
    public void installReferrerFromGooglePlayIsStoredAndReported() throws Exception {
        Device.launch();
        CocosNativeCallAndroid.directorInitSuccess_goldcube();
        playGooglePlay("utm_source=test");
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        ShadowLooper.idleMainLooper();
        assertEquals("utm_source=test", PrefsUtil.getString(App.instance, AppBridgeState.ADWORDS_REFERRER_KEY, ""));
        assertEquals(1, Device.told().size());
    }

    private static void playGooglePlay(final String referrer) {
        PackageInfo play = new PackageInfo();
        play.packageName = "com.android.vending";
        play.setLongVersionCode(90000000);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(play);
        ComponentName service = new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        Intent bind = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(service);
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = service.getPackageName();
        info.serviceInfo.name = service.getClassName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(bind, info);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind, service,
                new IGetInstallReferrerService.Stub() {
                    @Override
                    public Bundle c(Bundle request) {
                        Bundle answer = new Bundle();
                        answer.putString("install_referrer", referrer);
                        return answer;
                    }
                });
    }

    /** Whether running this asks the JVM to exit; the exit is refused, so the test JVM goes on. */
    static boolean exits(Runnable run) {
        final boolean[] exited = {false};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exited[0] = status == 0;
                throw new SecurityException("exit refused in the test");
            }
        });
        try {
            run.run();
        } finally {
            System.setSecurityManager(null);
        }
        return exited[0];
    }
}

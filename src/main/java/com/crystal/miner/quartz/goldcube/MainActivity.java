/*
 * Main Cocos2d-x game screen. onCreate writes 0 to a preference, loads the saved user id into
 * GlobalFlags and reports a device-model event. Only when it is the task root does it publish
 * itself as instance, initialize AppBridgeState, start MainController with an
 * AndroidCallCocosImpl, and initialize SDKWrapper and AdManager on the inherited frame layout.
 * Lifecycle, result, intent, back and state callbacks go to SDKWrapper and, when it exists,
 * MainController. Destroying the activity sends an analytics event and ends the process.
 */
package com.crystal.miner.quartz.goldcube;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import app.bridge.AppBridgeState;
import app.constants.TextConstants;
import app.main.MainController;
import app.util.AnalyticsHelper;
import app.util.PrefsUtil;

import ads.AdManager;

import decoder.StringDecoder;

import com.crystal.miner.quartz.goldcube.protocol.AndroidCallCocosImpl;

import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MainActivity extends Cocos2dxActivity {
    /**
     * Handler() binds to the looper of the thread that first loads this class and throws if that
     * thread has no looper.
     */
    private static final Handler handler = new Handler();
    /**
     * Assigned only on the task-root path of onCreate.
     */
    public static MainActivity instance = null;  // 单例


    /**
     * Stays null when the activity is not the task root, which is why every callback checks it.
     */
    private MainController mainController;
    public static final String defaultText = StringDecoder.decode(new byte[]{}, "");

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the task-root check, so every created instance resets this value.
        PrefsUtil.putInt(this, StringDecoder.decode(new byte[]{}, ""), 0);
        GlobalFlags.userId = PrefsUtil.getString(this, StringDecoder.decode(new byte[]{}, ""), "");

        reportDeviceModel();

        // A non-root instance returns here without starting the controller, SDK wrapper or ads, so
        // those are not started a second time; it still shows the Cocos view built by
        // super.onCreate.
        if (!this.isTaskRoot()) {
        	return;
        }
        MainActivity.instance = this;
        this.initExtras();

        // AppBridgeState 初始化
        AppBridgeState.init(this);

        mainController = MainController.getInstance();
        mainController.start(this, new AndroidCallCocosImpl());
        
        SDKWrapper.getInstance().init(this);
        // mFrameLayout is inherited from Cocos2dxActivity and filled during super.onCreate, so the
        // attach has to come after it.
        AdManager.getInstance().attach(this, mFrameLayout);
        AdManager.getInstance().start();
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // The arguments are red 5, green 6, blue 5 and alpha 0 bits, a 16-bit depth buffer and an
        // 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);
        return glSurfaceView;
    }

    /**
     * The controller is resumed before super and the SDK wrapper after it; an exception is
     * swallowed and skips whatever steps in the block remain.
     */
    protected void onResume() {
        try {
            if (mainController != null) {
                mainController.onResume();
            }
            super.onResume();
            SDKWrapper.getInstance().onResume();
        } catch (Exception e) {

        }


    }

    protected void onPause() {
        try {
            if (mainController != null) {
                mainController.onPause();
            }
            super.onPause();
            SDKWrapper.getInstance().onPause();
        } catch (Exception e) {

        }

    }

    /**
     * The finally block runs whether or not the steps above throw; it uses App.instance because
     * this activity is being torn down, and System.exit(0) then ends the whole process.
     */
    protected void onDestroy() {
        try {
            if (mainController != null) {
                mainController.onDestroy();
            }
            super.onDestroy();
            SDKWrapper.getInstance().onDestroy();
        } catch (Exception e) {
        } finally {
            try {
                AnalyticsHelper.onEvent(App.instance, TextConstants.destroyEvent, StringDecoder.decode(new byte[]{}, ""));
                System.exit(0);
            } catch (Exception e2) {
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();

    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    @Override
    public void onBackPressed() {
        SDKWrapper.getInstance().onBackPressed();
        if (mainController != null) {
            mainController.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Here and in the next three callbacks the SDK wrapper is called before super; in the
        // other callbacks it is called after.
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }


    public RelativeLayout getFrameLayout() {
        return this.mFrameLayout;
    }

    /**
     * Starts from a default value, replaces it if the device lists any 64-bit ABI on API 21 or
     * later, or uses a third value if that check throws; a non-empty Build.MODEL is then appended,
     * and the added "" changes nothing.
     */
    private void reportDeviceModel() {
        String eventValue = StringDecoder.decode(new byte[]{}, "");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (Build.SUPPORTED_64_BIT_ABIS.length > 0) {
                    eventValue = StringDecoder.decode(new byte[]{}, "");
                }
            }
        } catch (Exception ignore) {
            eventValue = StringDecoder.decode(new byte[]{}, "");
        }
        if (!TextUtils.isEmpty(Build.MODEL)) {
            eventValue = eventValue + "" + Build.MODEL;
        }

        AnalyticsHelper.onEvent(this, TextConstants.deviceModelEvent, eventValue);
    }
    // 初始化
    private void initExtras() {
    }
}

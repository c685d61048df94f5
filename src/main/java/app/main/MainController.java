/*
 * Singleton that runs the main screen of a MainActivity. start stores the activity and listener in
 * static fields, keeps the screen on, builds the view layer, records launch analytics and runs SDK
 * setup. The activity's lifecycle calls are forwarded here and passed on to AdManager and the
 * static AdEventListener. start must therefore run before onResume, onPause, onBackPressed or any
 * broadcast, since all of those use the static activity and callbacks. A network receiver
 * registered in initView pushes connectivity into GlobalFlags and the listener, and onDestroy
 * unregisters it.
 */
package app.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import app.ads.AdEventListener;
import app.constants.TextConstants;
import app.util.AnalyticsHelper;
import app.util.Logger;
import app.util.PrefsUtil;
import app.util.ShareIntentHelper;

import ads.AdManager;

import decoder.StringDecoder;

import com.crystal.miner.quartz.goldcube.GlobalFlags;
import com.crystal.miner.quartz.goldcube.MainActivity;
import com.crystal.miner.quartz.goldcube.R;

public class MainController {
    private RelativeLayout mFrameLayout = null;
    public static MainActivity activity;
    /**
     * Created eagerly when the class loads; with the constructor private, this is the only
     * instance getInstance ever returns.
     */
    private static MainController INSTANCE = new MainController();
    public NetworkReceiver networkReceiver;
    public static AdEventListener callbacks = null;
    /**
     * Set at construction and set again in initView, so after start it holds the time the views
     * were built, in epoch milliseconds.
     */
    public long startTime = System.currentTimeMillis();
    public View loadingView;
    public View maskView;
    public OfferwallManager offerwallManager;

    private MainController() {
    }

    public static MainController getInstance() {
        return INSTANCE;
    }

    /**
     * Both arguments go into static fields that the other methods read, so this must be the first
     * call; the keep-screen-on flag is added before any view work.
     */
    public void start(MainActivity mainActivity, AdEventListener adEventListener) {
        activity = mainActivity;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        callbacks = adEventListener;

        onCreate();
    }

    /**
     * initView runs first because it fetches the frame layout and registers the receiver before
     * analytics and SDK setup.
     */
    private void onCreate() {
        initView();

        trackLaunch();
        initSdk();
    }

    /**
     * Sets the resumed flag first, then forwards to the ad manager and listener; afterShare is
     * called on every resume, whether or not a share happened.
     */
    public void onResume() {
        GlobalFlags.resumed = true;

        AdManager.getInstance().onResume(activity);
        callbacks.onResume();

        callbacks.afterShare();

        // 运行
        AnalyticsHelper.onEvent(activity, TextConstants.resumeEvent);

        // 首次
        if (PrefsUtil.getBoolean(activity, StringDecoder.decode(new byte[]{}, ""), true)) {
            AnalyticsHelper.onEvent(activity, TextConstants.firstResumeEvent);
            PrefsUtil.putBoolean(activity, StringDecoder.decode(new byte[]{}, ""), false);
        }
    }

    public void onPause() {
        GlobalFlags.resumed = false;
        AdManager.getInstance().onPause(activity);
        callbacks.onPause();
    }

    /**
     * The receiver is unregistered only if initView created it; the ad manager is destroyed in
     * either case.
     */
    public void onDestroy() {
        if (networkReceiver != null) {
            activity.unregisterReceiver(networkReceiver);
        }
        AdManager.getInstance().destroy(activity);
    }

    public void onBackPressed() {
        callbacks.onBackPressed();
    }

    /**
     * Requires the activity to be set. The mask is attached full screen at once, while the loading
     * view is only inflated here and is attached later by showLoadingView.
     */
    private void initView() {
        mFrameLayout = activity.getFrameLayout();

        startTime = System.currentTimeMillis();

        loadingView = LayoutInflater.from(activity).inflate(R.layout.goldcube_main_loading_view, null);
        maskView = LayoutInflater.from(activity).inflate(R.layout.goldcube_main_mask, null);
        mFrameLayout.addView(maskView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Registered for one decoded action; this registration is balanced by the unregister in
        // onDestroy.
        networkReceiver = new NetworkReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(new byte[]{}, ""));
        activity.registerReceiver(networkReceiver, filter);
    }


    /**
     * On each broadcast it checks connectivity again instead of reading intent extras, stores the
     * result in GlobalFlags.networkConnected and forwards it to the static listener.
     */
    class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isNetworkConnected = ShareIntentHelper.isNetworkConnected(context);
            System.out.println(StringDecoder.decode(new byte[]{}, "") + isNetworkConnected);

            Logger.v(StringDecoder.decode(new byte[]{}, "") + isNetworkConnected);
            GlobalFlags.networkConnected = isNetworkConnected;

            MainController.callbacks.networkStatusChanged(isNetworkConnected);
        }
    }

    /**
     * The launch event is sent on every start, and the first-launch event is also sent when
     * isFirstRun reports true.
     */
    private void trackLaunch() {
        AnalyticsHelper.onEvent(activity, TextConstants.launchEvent);

        if (isFirstRun()) {
            AnalyticsHelper.onEvent(activity, TextConstants.firstLaunchEvent);
        }

    }

    /**
     * Removes the mask from whichever parent holds it; calling it again, or before initView, does
     * nothing.
     */
    public void removeMaskView() {
        if (this.maskView != null && this.maskView.getParent() != null) {
            ((ViewGroup) maskView.getParent()).removeView(maskView);
        }
    }

    /**
     * Removing first keeps addView from throwing because the view already has a parent, so
     * repeated calls leave one centred, full-size copy.
     */
    public void showLoadingView() {
        removeLoadingView();

        if (this.loadingView != null) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            mFrameLayout.addView(loadingView, lp);
        }
    }

    public void removeLoadingView() {
        if (this.loadingView != null && this.loadingView.getParent() != null) {
            ((ViewGroup) loadingView.getParent()).removeView(loadingView);
        }
    }

    /**
     * Each call builds a new manager and replaces the previous one; the static activity must
     * already be set.
     */
    public void createOfferwallManager() {
        offerwallManager = new OfferwallManager(activity);
    }

    /**
     * Cached result of isFirstRun; null means preferences have not been read yet in this process.
     */
    private Boolean firstRun = null;

    /**
     * The first call reads a stored flag that defaults to true and writes false when it was true.
     * Because the result is cached, every later call in the same process returns that first
     * answer, even after the write.
     */
    public boolean isFirstRun() {
        if (firstRun == null) {
            firstRun = PrefsUtil.getBoolean(activity, StringDecoder.decode(new byte[]{}, ""), true);
            if (firstRun) {
                PrefsUtil.putBoolean(activity, StringDecoder.decode(new byte[]{}, ""), false);
            }
            Logger.e(StringDecoder.decode(new byte[]{}, ""), firstRun.toString());
        }

        return firstRun;
    }

    private void initSdk() {
    }
}

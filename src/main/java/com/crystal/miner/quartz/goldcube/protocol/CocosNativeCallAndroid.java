/*
 * Static methods that the game's script layer calls into on Android, to read device and app facts,
 * store key/value preferences, show ads and loading screens, share, send feedback, report
 * analytics and errors, and encrypt or decrypt strings. Most methods forward straight to
 * AppBridge, PrefsUtil, AdManager or MainController. Those that touch views, ads or the offerwall
 * post a Runnable to the UI thread of MainController.activity, so they return at once and the work
 * runs later. Many methods use MainController.activity or MainController.getInstance() without a
 * null check, so the main activity must exist before they are called. openOfferWall_goldcube does
 * nothing until sendUID_goldcube has run, because in this class only sendUID_goldcube creates the
 * offerwall manager.
 */
package com.crystal.miner.quartz.goldcube.protocol;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import ads.AdManager;
import app.bridge.AppBridge;
import app.constants.TextConstants;
import app.constants.TextDefaults;
import app.main.MainController;
import app.util.AdvertisingIdHelper;
import app.util.AnalyticsHelper;
import app.util.Logger;
import app.util.PrefsUtil;
import app.util.ShareIntentHelper;
import app.util.VibrateHelper;

import crypto.KeystoreCipher;

import decoder.StringDecoder;

import flags.AppFlagChecker;

import com.appsflyer.AdjustSdk;
import com.crystal.miner.quartz.goldcube.App;
import com.crystal.miner.quartz.goldcube.AppConfig;
import com.crystal.miner.quartz.goldcube.GlobalFlags;
import com.crystal.miner.quartz.goldcube.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Locale;

public class CocosNativeCallAndroid {
    /**
     * Log tag used by isPreLoadInterstitialAdSuccess_goldcube. It is public, static and non-final,
     * so other code can reassign it.
     */
    public static String COCOS_LOG = StringDecoder.decode(new byte[]{}, "");
    public static void setGlobalTimeInterval_goldcube(int min){

    }

    public static void setIDP_goldcube(int idp){

    }



    public static void logV_goldcube(String tag) {
        AppBridge.logV(tag);
    }

    public static void logD_goldcube(String msg) {
        AppBridge.logD(msg);
    }

    public static void toast_goldcube(String msg) {
        AppBridge.toast(msg);
    }

    public static void update_goldcube(String version) {
        AppBridge.update(version);
    }

    /**
     * Returns a constant decoded string; no device lookup is made.
     */
    public static String platform_goldcube() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    public static boolean isRoot_goldcube() {
        return AppBridge.isRoot();
    }

    public static boolean isVPN_goldcube() {
        return AppBridge.isVPN();
    }

    public static boolean isProxy_goldcube() {
        return AppBridge.isProxy();
    }

    /**
     * Tries three sources in order and falls through on null or empty: the stored device id, then
     * AppBridge.waitForAdid(), then the settings secure id. For example, with no stored id and an
     * empty adid, the settings id is returned even if it is itself empty.
     */
    public static String aid_goldcube() {
        String deviceId = AppBridge.getStoredDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        deviceId = AppBridge.waitForAdid();
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        return AppBridge.getSettingsSecureId();
    }

    public static String umid_goldcube() {
        return AppBridge.umid();
    }

    public static String hash_goldcube() {
        return AppBridge.hash();
    }

    public static String ver_goldcube() {
        return AppBridge.ver();
    }

    public static int ver_code_goldcube() {
        return AppBridge.ver_code();
    }

    public static int sdk_int_goldcube() {
        return Build.VERSION.SDK_INT;
    }

    public static String lang_goldcube() {
        return AppBridge.lang();
    }

    public static String dev_fac_goldcube() {
        return AppBridge.dev_fac();
    }

    public static String dev_model_goldcube() {
        return AppBridge.dev_model();
    }

    public static String network_goldcube() {
        return AppBridge.network();
    }

    public static String channel_goldcube() {
        return AppBridge.channel();
    }

    public static boolean debug_goldcube() {
        return AppBridge.debug();
    }

    /**
     * Starts from a decoded base string and appends a decoded suffix only when AppFlagChecker
     * reports the flag set on App.instance, so it has exactly two possible results.
     */
    public static String pg_goldcube() {
        String isDebug = StringDecoder.decode(new byte[]{}, "");
        if (AppFlagChecker.isFlagSet(App.instance)) {
            isDebug += StringDecoder.decode(new byte[]{}, "");
        }
        return isDebug;
    }

    /**
     * Any exception from the lookup is printed and swallowed, and the empty-string default is
     * returned in its place.
     */
    public static String googleAdId_goldcube() {
        String googleAdId = "";
        try {
            googleAdId = AdvertisingIdHelper.getGoogleAdId(MainController.activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return googleAdId;
    }

    public static String cfc_goldcube() {
        return AppBridge.getChannelSuffix();
    }


    public static void sendUID_goldcube(final String uid) {
        Logger.e(StringDecoder.decode(new byte[]{}, "") + uid);
        // The id is stored in GlobalFlags on the caller's thread before the UI post. It is
        // therefore updated even before the preference write below has run.
        GlobalFlags.userId = uid;
        MainController.activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Persists the id under a decoded key on the UI thread.
                PrefsUtil.putString(MainController.activity, StringDecoder.decode(new byte[]{}, ""), uid);

                // The null check makes repeat calls create the manager only once, while the
                // preference is still rewritten each time.
                if (MainController.getInstance().offerwallManager == null) {
                    MainController.getInstance().createOfferwallManager();
                }
            }
        });
    }

    public static void openOfferWall_goldcube(final String sdk) {
        MainController.activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The sdk request is dropped without notice while no offerwall manager exists.
                if (MainController.getInstance().offerwallManager != null) {
                    MainController.getInstance().offerwallManager.dispatch(sdk);
                }
            }

        });
    }

    public static void showBottomBannerAd_goldcube() {
        MainController.activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                AdManager.getInstance().showBannerAd();
            }

        });
    }

    public static void hideBottomBannerAd_goldcube() {
        MainController.activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                AdManager.getInstance().hideBannerAd();
            }

        });
    }

    public static void preLoadInterstitialAd_goldcube(final String placement) {
        MainController.activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The returned boolean is discarded.
                AdManager.getInstance().hasInterstitialAd(StringDecoder.decode(new byte[]{}, ""));
            }

        });
    }

    public static boolean isPreLoadInterstitialAdSuccess_goldcube(final String placement) {
        // Runs on the caller's thread rather than being posted, so it reports AdManager's state at
        // the moment of the call.
        boolean res = AdManager.getInstance().hasInterstitialAd(StringDecoder.decode(new byte[]{}, ""));
        Logger.v(COCOS_LOG, StringDecoder.decode(new byte[]{}, "") + res);
        return res;
    }

    public static void showInterstitialAd_goldcube(final String placement) {
        StringDecoder.decode(new byte[]{}, "");
        MainController.activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                AdManager.getInstance().showInterstitialAd(StringDecoder.decode(new byte[]{}, ""));
            }

        });
    }

    public static void preLoadVideoAd_goldcube(final String placement) {
        MainController.activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                AdManager.getInstance().hasRewardedVideo(placement);
            }

        });
    }

    public static boolean isPreLoadVideoAdSuccess_goldcube(final String placement) {
        // Like the interstitial check, this queries AdManager directly on the caller's thread and
        // passes the placement through unchanged.
        return AdManager.getInstance().hasRewardedVideo(placement);
    }

    public static void showVideoAd_goldcube(final String placement) {
        MainController.activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The placement is recorded before the show call, so it is already set when
                // showRewardedVideo runs.
                TextDefaults.videoPlacement = placement;
                AdManager.getInstance().showRewardedVideo(placement);
            }

        });
    }

    /**
     * 分享
     */
    public static void oneKeyShare_goldcube(String extrasJson) {
        AppBridge.oneKeyShare(extrasJson);
    }

    public static void doShare_goldcube(String title, String content) {
        AppBridge.shareContent(title, content);
    }

    public static void openAppInGooglePlay_goldcube(String packageName) {
        AppBridge.openAppInGooglePlay(packageName);
    }

    public static void toFeedbackEmail_goldcube(final String content) {
        MainController.activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    // The body is the caller's content with the feedback_text resource appended. A
                    // stored preference value (empty by default) and an empty final argument are
                    // also passed.
                    AppBridge.sendFeedback(MainController.activity,
                            AppConfig.feedbackEmail, R.string.feedback_subject,
                            content + MainController.activity.getString(R.string.feedback_text),
                            PrefsUtil.getString(App.instance, StringDecoder.decode(new byte[]{}, ""), ""),
                            "");
                } catch (Exception e) {
                    // Failures are logged and not rethrown, so the script side gets no signal that
                    // the email was not opened.
                    Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                }
            }

        });

    }

    public static boolean isResume_goldcube() {
        return GlobalFlags.resumed;
    }

    public static boolean needReConnect_goldcube() {
        // True only when the app is resumed and a network connection is reported at the same
        // moment.
        return GlobalFlags.resumed && ShareIntentHelper.isNetworkConnected(App.instance);
    }

    public static void directorInitSuccess_goldcube() {
        GlobalFlags.engineReady = true;
        // The event value is the elapsed time since MainController's startTime minus 800 ms, cast
        // to int. For example, startTime 10000 and now 12300 give 1500.
        AnalyticsHelper.onEventValue(App.instance, TextConstants.engineReadyEvent, new HashMap<String, String>(), (int) (System.currentTimeMillis() - MainController.getInstance().startTime - 800));
        MainController.activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // With no mask view there is nothing to fade, and the method only sets the flag
                // and reports the event.
                if (MainController.getInstance().maskView != null) {
                    // Animates a decoded property of the mask view from 1 to 0 over 700 ms, then
                    // removes the view when the animation ends.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(MainController.getInstance().maskView,
                            StringDecoder.decode(new byte[]{}, ""), new float[]{1, 0});
                    objectAnimator.setDuration(700);
                    objectAnimator.start();
                    // The listener is added after start(), yet it still receives the end callback.
                    // Start runs on this UI thread and the 700 ms animation ends in a later frame.
                    objectAnimator.addListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            MainController.getInstance().removeMaskView();
                        }

                    });
                }
            }

        });
    }

    public static void showLoading_goldcube() {
        MainController.activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                MainController.getInstance().showLoadingView();
            }

        });
    }

    public static void hideLoading_goldcube() {
        MainController.activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                MainController.getInstance().removeLoadingView();
            }

        });
    }

    public static String getFirebaseToken_goldcube() {
        String res = PrefsUtil.getString(App.instance, StringDecoder.decode(new byte[]{}, ""), "");
        Logger.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + res);
        // The else branch turns a null stored value into the empty string, so callers never
        // receive null.
        if (!TextUtils.isEmpty(res)) {
            return res;
        } else {
            return "";
        }
    }

    public static void copy_goldcube(String str) {
        AppBridge.copy(str);
    }

    public static boolean isNetworkAvailable_goldcube() {
        return ShareIntentHelper.isNetworkConnected(MainController.activity);
    }

    public static void onEvent_goldcube(String event) {
        AppBridge.onEvent(event);
    }

    public static void onEventParam_goldcube(String event, String paramValue) {
        AppBridge.onEventParam(event, paramValue);
    }

    public static void onEventTime_goldcube(String event, final int ms) {
        AppBridge.onEventTime(event, ms);
    }

    public static void putString_goldcube(String key, String value) {
        AppBridge.putString(key, value);
    }

    public static String getString_goldcube(String key, String defaultValue) {
        return AppBridge.getString(key, defaultValue);
    }

    public static boolean getBoolean_goldcube(String key, boolean defaultValue) {
        return AppBridge.getBoolean(key, defaultValue);
    }

    public static void putBoolean_goldcube(String key, boolean value) {
        AppBridge.putBoolean(key, value);
    }

    public static void putNumber_goldcube(String key, float value) {
        // Floats are stored through PrefsUtil with App.instance directly, while the string and
        // boolean accessors go through AppBridge.
        PrefsUtil.putFloat(App.instance, key, value);
    }

    public static float getNumber_goldcube(String key, float defaultValue) {
        return PrefsUtil.getFloat(App.instance, key, defaultValue);
    }

    public static void openWebPage_goldcube(String url) {
        AppBridge.openWebPage(url);
    }

    public static void exitApp_goldcube() {
        AppBridge.exit();
    }

    public static boolean isApkInstalled_goldcube(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Flag 0 requests only basic application info. A missing package surfaces as
            // NameNotFoundException and maps to false.
            MainController.activity.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isNewUser_goldcube() {
        return MainController.getInstance().isFirstRun();
    }

    public static boolean appIsInstall_goldcube(String packageName) {
        // An empty or null name is answered false without asking AppBridge.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        return AppBridge.isAppInstalled(packageName);
    }

    public static void contactUs_goldcube(final String email, final String content) {
        MainController.activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    // Same flow as the feedback email, but with the caller's address. Here
                    // failures are only printed as a stack trace.
                    AppBridge.sendFeedback(MainController.activity,
                            email, R.string.feedback_subject,
                            content + MainController.activity.getString(R.string.feedback_text),
                            PrefsUtil.getString(App.instance, StringDecoder.decode(new byte[]{}, ""), ""),
                            "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    public static String country_goldcube() {
        // Returns a decoded fallback when there is no activity or no configured locale. Otherwise
        // it returns the locale's country code, which Locale returns as an empty string when none
        // is set.
        if (MainController.activity == null) {
            return StringDecoder.decode(new byte[]{}, "");
        }
        Locale locale = MainController.activity.getResources().getConfiguration().locale;
        if (locale == null) {
            return StringDecoder.decode(new byte[]{}, "");
        }
        return locale.getCountry();
    }

    public static String idfa_goldcube() {
        return AppBridge.getStoredDeviceId();
    }

    public static String ids_goldcube() {
        return AppBridge.getDeviceInfoJson();
    }

    /**
     * Returns a constant true without any check.
     */
    public static boolean isHitIDP_goldcube() {
        return true;
    }

    /**
     * Returns a constant empty string; no device lookup is made.
     */
    public static String imsi_goldcube() {
        return "";
    }

    public static void reportError_goldcube(String error) {
        // Concatenating with "" turns a null error into the text "null", so hashCode() below
        // cannot throw.
        String errorKey = "" + error;
        int errorCode = errorKey.hashCode();
        int lastErrorCode = PrefsUtil.getInt(MainController.activity, StringDecoder.decode(new byte[]{}, ""), 0);
        // Only the hash of the last reported error is kept in preferences. Repeats of the same
        // error are therefore reported once, even across restarts, while a sequence A, B, A
        // reports all three. An error whose hash equals the default 0 is skipped until another
        // code has been stored.
        if (errorCode != lastErrorCode) {
            MobclickAgent.reportError(MainController.activity, error);
            PrefsUtil.putInt(MainController.activity, StringDecoder.decode(new byte[]{}, ""), errorCode);
        }
    }

    public static int buildType_goldcube() {
        // Release is checked first, so a release build returns 3 even when test mode is also on.
        // Otherwise test mode gives 1 and anything else gives 2.
        if (AppBridge.isReleaseBuild()) {
            return 3;
        } else if (AppBridge.isTestMode()) {
            return 1;
        } else {
            return 2;
        }
    }

    public static void vibrate_goldcube(final float mills) {
        MainController.activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The float duration is truncated toward zero by the cast, so 250.9 ms vibrates
                // for 250 ms.
                VibrateHelper.vibrate(MainController.activity, (long) mills);
            }

        });
    }

    /**
     * 敏感信息加密，只能在6.0及以上的系统加密处理
     */
    public static String encryptedString_goldcube(String goId, String str, String version) {
        // Below API 23 (Build.VERSION_CODES.M) nothing is encrypted and the empty string is
        // returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                if (TextUtils.isEmpty(version)) {
                    KeystoreCipher kc = KeystoreCipher.getInstance(MainController.activity);
                    return kc.encrypt(str, null);
                } else {
                    KeystoreCipher kc = KeystoreCipher.getInstance(MainController.activity);
                    // The version is appended after a decoded separator before encrypting. This
                    // lets decryptedString_goldcube check and strip it.
                    return kc.encrypt(str + StringDecoder.decode(new byte[]{}, "") + version, null);
                }
            } catch (Exception e) {
                // On any failure the goId is logged and sent to MobclickAgent with the exception
                // text, and the empty string is returned instead of an error.
                Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + goId);
                MobclickAgent.reportError(MainController.activity, StringDecoder.decode(new byte[]{}, "") + goId + StringDecoder.decode(new byte[]{}, "") + e.toString());
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }

    public static String decryptedString_goldcube(String goId, String str, String version) {
        // Empty or null input returns the empty string before any cipher work or API-level check.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                if (TextUtils.isEmpty(version)) {
                    KeystoreCipher kc = KeystoreCipher.getInstance(MainController.activity);
                    return kc.decrypt(str, null);
                } else {
                    KeystoreCipher kc = KeystoreCipher.getInstance(MainController.activity);
                    // Decrypts the whole payload first; the version suffix is checked afterwards.
                    String origin = kc.decrypt(str, null);
                    // When decryption yields null or empty, that value is returned unchanged at
                    // the next return rather than being checked against the version.
                    if (!TextUtils.isEmpty(version) && !TextUtils.isEmpty(origin)) {
                        // Rebuilds the exact suffix written by the encrypt side: the decoded
                        // separator followed by the version.
                        version = StringDecoder.decode(new byte[]{}, "") + version;
                        // A payload stored under a different version, or without one, fails this
                        // check and yields the empty string.
                        if (!origin.endsWith(version)) {
                            return "";
                        }
                        // endsWith has already passed, so lastIndexOf finds the final occurrence,
                        // which is the suffix itself. Writing the separator as S, the payload
                        // abcSv2 with version v2 gives index 3 and the result abc.
                        int vIndex = origin.lastIndexOf(version);
                        return origin.substring(0, vIndex);
                    }
                    return origin;
                }
            } catch (Exception e) {
                Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + goId);
                MobclickAgent.reportError(MainController.activity, StringDecoder.decode(new byte[]{}, "") + goId + StringDecoder.decode(new byte[]{}, "") + e.toString());
                e.printStackTrace();
            }
        }
        // Reached below API 23 and after any caught exception.
        return "";
    }

    //上报adjust事件
    public static void setTrackEventTokenMap_goldcube(String str) {
        // The raw string is passed through unparsed; any parsing happens in AppBridge.
        AppBridge.setAdjustEventTokens(str);
    }

    public static void trackEventByEventKey_goldcube(String ak) {
        // Sends the event key straight to the tracking SDK, with no check that a token map has
        // been set first.
        AdjustSdk.trackEventByEventKey(ak);
    }

    public static void accountKitTokenCheck_goldcube(String str) {
    }

    public static void facebookLogin_goldcube() {
    }

    public static void googleLogin_goldcube() {
    }

    public static boolean firebaseIsLogin_goldcube() {
        // Returns a constant true without checking any sign-in state.
        return true;
    }

    public static void firebaseSignOut_goldcube() {
    }

    public static void getAppLists_goldcube(Object o) {
    }

    public static void adConfig_goldcube(String adConfig) {
    }

    public static void getFirebaseUserInfo_goldcube() {
    }

    public static void adLimitConfig_goldcube(String adLimitConfig) {
    }

    public static void showCenterBannerAdAd_goldcube() {
    }
    public static void hideCenterBannerAdAd_goldcube() {
    }

}

/*
 * Declares the operations of a native bridge: device and app info, login, analytics events,
 * key-value storage, ads, sharing and navigation. Every method here has an empty body or returns
 * its type's default (null, false or 0), so calling any of them has no effect and every query gets
 * a default answer.
 */
package com.crystal.miner.quartz.goldcube.protocol;

public class CocosCallAndroidImpl {
    public void accountKitTokenCheck(String token) {}

    public String aid() {
        return null;
    }

    public String channel() {
        return null;
    }

    public void copy(String text) {}

    public boolean debug() {
        return false;
    }

    public String dev_fac() {
        return null;
    }

    public String dev_model() {
        return null;
    }

    public void directorInitSuccess() {}

    public void exit() {}

    public void facebookLogin() {}

    public boolean firebaseIsLogin() {
        return false;
    }

    public void firebaseSignOut() {}

    public String getFirebaseToken() {
        return null;
    }

    public void getFirebaseUserInfo() {}

    /**
     * Returns null regardless of key, and also ignores defaultValue, so callers cannot rely on
     * receiving their default back.
     */
    public String getString(String key, String defaultValue) {
        return null;
    }

    public void googleLogin() {}

    public String hash() {
        return null;
    }

    public void hideBottomBannerAd() {}

    public void hideLoading() {}

    /**
     * Returns false on every call, so any caller branching on it takes its offline path.
     */
    public boolean isNetworkAvailable() {
        return false;
    }

    /**
     * Both preload checks return false for any placementKey, including null.
     */
    public boolean isPreLoadInterstitialAdSuccess(String placementKey) {
        return false;
    }

    public boolean isPreLoadVideoAdSuccess(String placementKey) {
        return false;
    }

    public boolean isProxy() {
        return false;
    }

    public boolean isResume() {
        return false;
    }

    public boolean isRoot() {
        return false;
    }

    public boolean isVPN() {
        return false;
    }

    public String lang() {
        return null;
    }

    public void logD(String message) {}

    public void logV(String message) {}

    public boolean needReConnect() {
        return false;
    }

    public String network() {
        return null;
    }

    public void onEvent(String eventId) {}

    public void onEventParam(String eventId, String param) {}

    public void onEventTime(String eventId, int time) {}

    public void oneKeyShare(String content) {}

    public void openAppInGooglePlay(String packageName) {}

    public void openOffWall(String placementKey) {}

    public void openWebPage(String url) {}

    public String os_ver() {
        return null;
    }

    public void preLoadInterstitialAd(String placementKey) {}

    public void preLoadVideoAd(String placementKey) {}

    /**
     * Stores nothing, so a following getString for the same key still returns null.
     */
    public void putString(String key, String value) {}

    /**
     * Returns 0 unconditionally, as does ver_code below.
     */
    public int sdk_int() {
        return 0;
    }

    public void sendUID(String uid) {}

    public void showBottomBannerAd() {}

    public void showInterstitialAd(String placementKey) {}

    public void showLoading() {}

    public void showVideoAd(String placementKey) {}

    public void toFeedbackEmail(String content) {}

    public void toast(String message) {}

    public String umid() {
        return null;
    }

    public void update(String info) {}

    public String ver() {
        return null;
    }

    public int ver_code() {
        return 0;
    }
}

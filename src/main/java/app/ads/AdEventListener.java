/*
 * Callbacks for ad, network, lifecycle, share, rewarded video, login and package events, each
 * taking only plain values such as strings and booleans.
 */
package app.ads;

public interface AdEventListener {

    void networkStatusChanged(boolean connected);

    void onPause();
    void onResume();
    void onBackPressed();
    void afterShare();


    void onReceiveAdwords();

    void onInterstitialAdClose();

    /*
    * Rewarded video listener
    **/
    void onVideoAdOpen(String rewardCode, String adMobId);
    void onVideoAdRewarded(String rewardCode, String adMobId);
    /**
     * isRewarded tells whether the video was closed after a reward was granted, so one close
     * callback covers both outcomes.
     */
    void onVideoAdClose(String rewardCode, String adMobId, boolean isRewarded);
    void onVideoAdLoadFail(String rewardCode, String adMobId);

    void onLoginBindToken(String token);
    void updatePersonInfo(String info);
    void onAccountKitMobile(String mobile);
    void adEvent(String eventName);
    void onPackageAdd(String packageName);
}

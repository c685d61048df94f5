package ads;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.main.MainController;

/**
 * Stand-in for the game's ad layer: there is no ad network here. The banner is a plain placeholder view
 * at the bottom of the attached layout; interstitials and rewarded videos are ready once started, and
 * showing one reports through MainController.callbacks what a finished ad reports.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    /** The name reported as the rewarded video's network. */
    private static final String NETWORK = "none";

    private RelativeLayout layout;
    private View banner;
    private boolean started;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        started = false;
    }

    public void attach(Activity activity, RelativeLayout layout) {
        this.layout = layout;
        banner = null;
    }

    public void start() {
        started = true;
    }

    public void onResume(Activity activity) {}

    public void onPause(Activity activity) {}

    public void destroy(Activity activity) {
        hideBannerAd();
        started = false;
    }

    public void showBannerAd() {
        if (layout == null || banner != null) {
            return;
        }
        TextView view = new TextView(layout.getContext());
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(view, lp);
        banner = view;
    }

    public void hideBannerAd() {
        if (banner != null) {
            layout.removeView(banner);
            banner = null;
        }
    }

    public boolean hasInterstitialAd(String placement) {
        return started;
    }

    public void showInterstitialAd(String placement) {
        if (started) {
            MainController.callbacks.onInterstitialAdClose();
        }
    }

    public boolean hasRewardedVideo(String placement) {
        return started;
    }

    public void showRewardedVideo(String placement) {
        if (started) {
            MainController.callbacks.onVideoAdOpen(NETWORK, placement);
            MainController.callbacks.onVideoAdRewarded(NETWORK, placement);
            MainController.callbacks.onVideoAdClose(NETWORK, placement, true);
        }
    }
}

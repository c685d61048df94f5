/*
 * Wraps the IronSource offerwall. The constructor enables network-state tracking, turns
 * client-side callbacks off, sets the user id, initialises the SDK for the offerwall unit and
 * registers itself as listener. show opens the wall only when the SDK reports one available, and
 * every listener callback closes the loading dialog.
 */
package app.offerwall;

import android.app.Activity;

import decoder.StringDecoder;

import com.crystal.miner.quartz.goldcube.AppConfig;
import com.crystal.miner.quartz.goldcube.GlobalFlags;
import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.OfferwallListener;

public class IronSourceOfferwall extends BaseOfferwall implements OfferwallListener {
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");

    public IronSourceOfferwall(Activity activity) {
        super(activity);

        IronSource.shouldTrackNetworkState(activity, true);

        SupersonicConfig.getConfigObj().setClientSideCallbacks(false);

        // Set before init so the SDK starts with the current user id.
        IronSource.setUserId(GlobalFlags.userId);

        IronSource.init(activity, AppConfig.ironSourceAppKey, IronSource.AD_UNIT.OFFERWALL);

        IronSource.setOfferwallListener(this);
    }

    @Override
    public void show() {
        super.show();

        // Set again at show time so the wall uses the value GlobalFlags.userId holds now, not the
        // one from construction.
        IronSource.setUserId(GlobalFlags.userId);

        // check if offerwall is available;
        if (IronSource.isOfferwallAvailable()) {
            showLoading();
            // show offerwall
            IronSource.showOfferwall();
        }
    }

    @Override
    public void onOfferwallAvailable(boolean available) {
        if (available) {
            hideLoading();
        }
    }

    @Override
    public void onOfferwallOpened() {
        hideLoading();
    }

    @Override
    public void onOfferwallShowFailed(IronSourceError ironSourceError) {
        hideLoading();
    }

    @Override
    public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
        hideLoading();

        return true;
    }

    @Override
    public void onGetOfferwallCreditsFailed(IronSourceError ironSourceError) {
        hideLoading();
    }

    @Override
    public void onOfferwallClosed() {
        hideLoading();
    }
}

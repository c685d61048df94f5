/*
 * Creates an offerwall wrapper for each provider whose key is set in AppConfig and routes show
 * requests to it by type string. A provider with no key stays null, and requests for it are
 * ignored.
 */
package app.main;

import android.app.Activity;
import android.text.TextUtils;

import decoder.StringDecoder;
import app.offerwall.IronSourceOfferwall;
import app.offerwall.TapjoyOfferwall;

import com.crystal.miner.quartz.goldcube.AppConfig;

public class OfferwallManager {
    private IronSourceOfferwall ironSourceOffer;
    private TapjoyOfferwall tapjoyOffer;
    private Activity activity;

    /**
     * Constructing a wrapper also initialises its SDK, so both provider setups run here, eagerly.
     */
    public OfferwallManager(Activity activity) {
        this.activity = activity;
        if (!TextUtils.isEmpty(AppConfig.ironSourceAppKey)) {
            this.ironSourceOffer = new IronSourceOfferwall(activity);
        }
        if (!TextUtils.isEmpty(AppConfig.tapjoySdkKey)) {
            this.tapjoyOffer = new TapjoyOfferwall(activity);
        }
    }

    /**
     * Compares the type against two decoded names in order. An unmatched type does nothing, and a
     * null type throws NullPointerException.
     */
    public void dispatch(String offerwallType) {
        if (offerwallType.equals(StringDecoder.decode(new byte[]{}, ""))) {
            if (this.ironSourceOffer != null) {
                this.ironSourceOffer.show();
            }
        } else if (offerwallType.equals(StringDecoder.decode(new byte[]{}, ""))) {
            if (this.tapjoyOffer != null) {
                this.tapjoyOffer.show();
            }
        }
    }
}

/*
 * Wraps the Tapjoy offerwall. The constructor connects the SDK using flags that carry a decoded
 * setting and the user id, and its connect callbacks do nothing. show proceeds only once Tapjoy
 * reports connected: it opens the loading dialog and requests a placement. The placement listener
 * shows content when the request succeeds and closes the dialog on failure, on display or on
 * dismissal. After dismissal it registers an earned-currency listener and asks for the balance,
 * with empty handlers for both.
 */
package app.offerwall;

import android.app.Activity;

import decoder.StringDecoder;

import com.crystal.miner.quartz.goldcube.AppConfig;
import com.crystal.miner.quartz.goldcube.GlobalFlags;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJEarnedCurrencyListener;
import com.tapjoy.TJError;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

public class TapjoyOfferwall extends BaseOfferwall {
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");

    public TapjoyOfferwall(Activity activity) {
        super(activity);

        // Hashtable rejects null keys and values, so a null GlobalFlags.userId makes the second
        // put throw.
        Hashtable<String, String> connectFlags = new Hashtable<>();
        connectFlags.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

        connectFlags.put(StringDecoder.decode(new byte[]{}, ""), GlobalFlags.userId);

        Tapjoy.setUserID(GlobalFlags.userId);

        // Connection is asynchronous and its callbacks do nothing, so a show call made before
        // connecting finishes is stopped by the isConnected check.
        Tapjoy.connect(activity.getApplication(), AppConfig.tapjoySdkKey, connectFlags, new TJConnectListener() {
            @Override
            public void onConnectSuccess() {
            }

            @Override
            public void onConnectFailure() {
            }

        });
    }

    @Override
    public void show() {
        super.show();

        // If not yet connected, the call returns without opening a dialog or sending a request.
        if (Tapjoy.isConnected()) {
            Tapjoy.setUserID(GlobalFlags.userId);

            showLoading();

            loadPlacement();
        }
    }

    /**
     * Builds a placement for a decoded name and requests its content; the listener below handles
     * each stage of the response.
     */
    private void loadPlacement() {
        TJPlacement offersPla = Tapjoy.getPlacement(StringDecoder.decode(new byte[]{}, ""), new TJPlacementListener() {

            @Override
            public void onRequestSuccess(TJPlacement placement) {
                // The loading dialog stays open here and is closed later by onContentShow or
                // onContentDismiss.
                placement.showContent();
            }

            @Override
            public void onRequestFailure(TJPlacement placement, TJError error) {
                hideLoading();
            }

            @Override
            public void onContentShow(TJPlacement placement) {
                hideLoading();
            }

            @Override
            public void onContentDismiss(TJPlacement placement) {
                hideLoading();

                // after close to refresh your points;
                Tapjoy.setEarnedCurrencyListener(new TJEarnedCurrencyListener() {
                    @Override
                    public void onEarnedCurrency(String currencyName, int amount) {
                    }
                });

                Tapjoy.getCurrencyBalance(new TJGetCurrencyBalanceListener() {
                    @Override
                    public void onGetCurrencyBalanceResponse(String currencyName, int balance) {
                    }

                    @Override
                    public void onGetCurrencyBalanceResponseFailure(String error) {
                    }
                });

            }

            @Override
            public void onClick(TJPlacement placement) {
            }

            @Override
            public void onContentReady(TJPlacement placement) {
            }

            @Override
            public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String productId) {
            }

            @Override
            public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String itemId, int quantity) {
            }
        });
        offersPla.requestContent();
    }
}

package app.referrer;

import android.content.Context;
import android.os.RemoteException;

import app.bridge.AppBridgeState;
import app.main.MainController;
import app.util.PrefsUtil;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

/**
 * Asks Google Play once for the install referrer, keeps it and tells the scripts.
 */
public class InstallReferrerManager {
    private static final InstallReferrerManager INSTANCE = new InstallReferrerManager();

    public static InstallReferrerManager getInstance() {
        return INSTANCE;
    }

    public void init(final Context context) {
        final InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) {
                    return;
                }
                try {
                    PrefsUtil.putString(context, AppBridgeState.ADWORDS_REFERRER_KEY, client.getInstallReferrer().getInstallReferrer());
                    if (MainController.callbacks != null) {
                        MainController.callbacks.onReceiveAdwords();
                    }
                } catch (RemoteException e) {
                }
                client.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }
}

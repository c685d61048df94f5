/*
 * Base for offerwall wrappers that holds the activity and one tracked loading dialog. Subclasses
 * open the dialog with showLoading and close it from SDK callbacks with hideLoading.
 */
package app.offerwall;

import android.app.Activity;
import android.app.Dialog;

import app.util.LoadingDialogFactory;

public abstract class BaseOfferwall {
    public Activity activity;
    private Dialog mDialog;

    public BaseOfferwall(Activity activity) {
        this.activity = activity;
    }

    public void show() {
    }

    /**
     * Dismisses any current dialog before creating a new one, so at most one tracked dialog
     * exists.
     */
    public void showLoading() {
        hideLoading();
        mDialog = createDialog();
    }

    public void hideLoading() {
        if (mDialog == null) {
            return;
        }
        // Any exception from dismiss is swallowed, so SDK callbacks never fail here.
        try {
            mDialog.dismiss();
        } catch (Exception e) {
        }
    }

    private Dialog createDialog() {
        return LoadingDialogFactory.createLoadingDialog(activity);
    }
}

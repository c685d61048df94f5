/*
 * Launches share choosers, either generic or narrowed to one installed package, and keeps a
 * readiness flag that turns true 3.5 seconds after the last share starts. All state is static and
 * shared across callers: the labels, package names and MIME types are set in the static
 * initializer, and one Handler runs the timer. share builds the intent, starts the chooser and
 * restarts the timer, while isShareReady lets callers check whether that delay has passed.
 */
package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.crystal.miner.quartz.goldcube.R;

import decoder.StringDecoder;

import java.util.List;

public class ShareHelper {

    public static final String LABEL_FACEBOOK;
    public static final String LABEL_INSTAGRAM;
    public static final String LABEL_GOOGLE;
    public static final String LABEL_MORE;
    public static final String LABEL_WHATSAPP;

    /**
     * The literal initializer is replaced by the static block, so this value never survives class
     * loading; the same holds for the two MIME-type fields.
     */
    public static String facebookPackage = "com.facebook.katana";
    public static final String googlePlusPackage;
    public static final String instagramPackage;
    public static final String whatsappPackage;

    private static String plainTextType = "text/plain";
    private static String imageType = "image/*";

    public static boolean sharing = false;
    public static String pendingText = null;

    public static String shareSubject = "";
    public static String shareText = "";
    public static String shareUrl = "";

    private static boolean shareReady = false;
    private static Runnable mRunnable;
    /**
     * Created with new Handler() during class loading, so it binds to the looper of whichever
     * thread first loads the class, and loading from a thread without a looper throws.
     */
    private final static Handler HANDLER;

    static {

        LABEL_FACEBOOK = StringDecoder.decode(new byte[] {}, "");
        LABEL_INSTAGRAM = StringDecoder.decode(new byte[] {}, "");
        LABEL_GOOGLE = StringDecoder.decode(new byte[] {}, "");
        LABEL_MORE = StringDecoder.decode(new byte[] {}, "");
        LABEL_WHATSAPP = StringDecoder.decode(new byte[] {}, "");

        facebookPackage = StringDecoder.decode(new byte[]{}, "");
        googlePlusPackage = StringDecoder.decode(new byte[]{}, "");
        instagramPackage = StringDecoder.decode(new byte[]{}, "");
        whatsappPackage = StringDecoder.decode(new byte[]{}, "");

        plainTextType = StringDecoder.decode(new byte[]{}, "");
        imageType = StringDecoder.decode(new byte[]{}, "");

        HANDLER = new Handler();
    }

    public static void copyToClipboard(Context context, String text, String toast) {

        // When the service lookup returns null, nothing is copied and no toast appears.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));

        ClipData clip = ClipData.newPlainText(StringDecoder.decode(new byte[]{}, ""), text);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            if (!TextUtils.isEmpty(toast)) {
                Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A null target gives a generic plain-text share; a non-null target with no matching activity
     * makes the method return false without launching anything.
     */
    public static boolean share(final Activity activity, final String target, String text) {
        if (activity == null)
            return false;
        final Intent intent;

        if (target != null) {
            intent = createTargetIntent(activity, target);
        } else {
            intent = createShareIntent(activity, plainTextType);
        }
        if (intent == null)
            return false;

        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), text);
        // Request code 10 comes back in the activity's onActivityResult when the chooser returns.
        activity.startActivityForResult(Intent.createChooser(intent, activity.getText(R.string.app_name)), 10);
        restartShareTimer(activity);
        return true;
    }

    private static void restartShareTimer(final Activity activity) {
        shareReady = false;
        startShare();
    }

    private static Intent createShareIntent(Context context, String type) {

        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""));
        intent.setType(type);

        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), context.getString(R.string.app_name));

        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), context.getString(R.string.app_name));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Searches handlers for image shares first and then text shares, returning an intent pinned to
     * the first activity whose package equals target, or null when none matches.
     */
    public static Intent createTargetIntent(Context context, String target){

        Intent intent = createShareIntent(context, plainTextType);
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(intent, 0);

        Intent picIntent = createShareIntent(context, imageType);
        Intent shareIntent;
        List<ResolveInfo> picRes = context.getPackageManager().queryIntentActivities(picIntent,0);
        // Image handlers come first in the merged list, so a package handling both types is
        // matched through its image activity, though the returned intent is still plain-text.
        picRes.addAll(resInfo);

        for (ResolveInfo resolveInfo : picRes) {
            ActivityInfo activity=resolveInfo.activityInfo;
            if(TextUtils.equals(target, activity.packageName)){

                // The Facebook package gets a freshly built plain-text intent; any other match
                // gets a copy of the text intent, so setComponent never alters the queried one.
                if(TextUtils.equals(target, facebookPackage)){
                    shareIntent = createShareIntent(context, plainTextType);
                }else {
                    shareIntent = new Intent(intent);
                }
                shareIntent.setComponent(new ComponentName(activity.applicationInfo.packageName, activity.name));
                return shareIntent;
            }
        }
        return null;
    }

    public static boolean isShareReady() {
        return shareReady;
    }

    /**
     * Cancels any pending timer and posts a new one, so shareReady turns true 3500 ms after the
     * latest call; repeated calls keep pushing that moment back.
     */
    public static void startShare() {
        recycle();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                shareReady = true;
            }
        };
        HANDLER.postDelayed(mRunnable, 3500);
    }

    /**
     * Removing the callback before clearing the field stops a stale runnable from setting the flag
     * after a newer timer starts.
     */
    public static void recycle() {
        if (mRunnable != null) {
            HANDLER.removeCallbacks(mRunnable);
            mRunnable = null;
        }
    }
}

/*
 * Static entry points that the hosting code calls to reach Android services: toasts, an upgrade
 * jump, device and network facts, stored and advertising IDs, the signing-certificate hash,
 * sharing, analytics events, preferences, web pages, feedback and event-token setup. Nearly every
 * method reads the shared Activity in AppBridgeState, so AppBridgeState.init must run first; most
 * of them dereference it without a null check. Methods that touch UI or start activities post a
 * Runnable through runOnUiThread, so they return before that work runs. JSON arguments are parsed
 * with Gson on the calling thread, before any UI work is posted.
 */
package app.bridge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import app.main.MainController;
import app.update.ExtraFields;
import app.update.UpdateInfo;
import app.util.AnalyticsHelper;
import app.util.Logger;
import app.util.PrefsUtil;
import app.util.RootDetector;
import app.util.ShareHelper;
import app.util.ShareIntentHelper;

import decoder.StringDecoder;
import flags.AppFlagChecker;
import com.google.gson.reflect.TypeToken;

import com.adjust.sdk.Adjust;
import com.appsflyer.AdjustSdk;
import com.crystal.miner.quartz.goldcube.App;
import com.google.gson.Gson;
import com.crystal.miner.quartz.goldcube.R;
import com.ut.device.UTDevice;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class AppBridge {

    /**
     * Log tag used by logV, logD and the error log in setAdjustEventTokens.
     */
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    /***************************************** 常用的工具方法 *********************************************************/

    public static void logV(String msg) {
        Logger.v(TAG, msg);
    }

    public static void logD(String msg) {
        Logger.d(TAG, msg);
    }

    /**
     * Returns quietly when there is no Activity or it is being torn down, because a Toast tied to
     * a destroyed or finishing Activity may fail or never show.
     */
    public static void toast(final String text) {
        if (AppBridgeState.activity == null
                || AppBridgeState.activity.isDestroyed()
                || AppBridgeState.activity.isFinishing()) return;
        AppBridgeState.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppBridgeState.activity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /***************************************** 与升级活动相关的 *********************************************************/

    public static int ver_code() {
        // Fixed bridge version reported to callers; it does not come from the package manager.
        return 1;
    }

    public static void update(final String content) {
        // Parsed before posting so the Runnable captures a finished UpdateInfo; a null or
        // malformed content string throws here, on the caller's thread, outside the try below.
        final UpdateInfo updateInfo = AppBridgeState.GSON.fromJson(content, UpdateInfo.class);
        AppBridgeState.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.v(StringDecoder.decode(new byte[]{}, ""), updateInfo.getPatchKey());
                    // The direct-launch path runs only when the patch key differs from a fixed
                    // string, two fixed strings differ, and AppFlagChecker reports no flag for the
                    // application; otherwise control goes to the URL or share fallback in the else
                    // branch.
                    if (!TextUtils.equals(updateInfo.getPatchKey(), StringDecoder.decode(new byte[]{}, "")) && !TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""))
                            && !AppFlagChecker.isFlagSet(App.instance)) {
                        // Looks up the package named by the patch key; a null result means it has
                        // no launchable activity, which sends control to the fallback below.
                        Intent intent = AppBridgeState.activity.getPackageManager().getLaunchIntentForPackage(updateInfo.getPatchKey());
                        if (null == intent) {
                            // With no URL, ShareIntentHelper builds an intent from the patch key,
                            // and nothing starts if it returns null; with a URL, an intent
                            // carrying the parsed URI is started instead.
                            if (TextUtils.isEmpty(updateInfo.getUrl())) {
                                intent = ShareIntentHelper.buildIntent(AppBridgeState.activity, updateInfo.getPatchKey(), false);
                                if (intent != null) {
                                    AppBridgeState.activity.startActivity(intent);
                                }
                            } else {
                                intent = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(updateInfo.getUrl()));
                                AppBridgeState.activity.startActivity(intent);
                            }
                        } else {
                            AppBridgeState.activity.startActivity(intent);
                        }
                    } else {
                        // Same URL-or-share fallback as the inner branch, used without first
                        // trying to launch the patch-key package.
                        if (TextUtils.isEmpty(updateInfo.getUrl())) {
                            Intent intent = ShareIntentHelper.buildIntent(AppBridgeState.activity, updateInfo.getPatchKey(), false);
                            if (intent != null) {
                                AppBridgeState.activity.startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(updateInfo.getUrl()));
                            AppBridgeState.activity.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    // Any failure on the UI thread, such as no activity matching an intent, is
                    // printed and dropped, so the caller learns nothing about it.
                    e.printStackTrace();
                }
            }
        });
    }

    /***************************************** 与运行环境设备相关的 *********************************************************/

    public static boolean isRoot() {
        return RootDetector.isRooted();
    }

    public static boolean isVPN() {
        return PrefsUtil.isVPN();
    }

    public static boolean isProxy() {
        return PrefsUtil.isProxy();
    }

    public static String channel() {
        // Always returns an empty channel.
        return "";
    }

    /***************************************** 与设备ID相关的 *********************************************************/

    /**
     * 轮询读取，最多等待约3秒
     */
    public static String getStoredDeviceId() {
        try {
            // Polls up to 30 times with 100 ms sleeps, about 3 s at most, because the stored ID
            // may be written later by other code; this blocks the calling thread.
            for (int i = 0; i < 30; i++) {
                String id = readStoredId();
                if (!TextUtils.isEmpty(id)) {
                    return id;
                } else {
                    Thread.sleep(100);
                }
            }
        } catch (InterruptedException e) {
            // On interruption it makes one last read and returns it, which may be empty.
            e.printStackTrace();
            return readStoredId();
        }
        return "";
    }

    /**
     * Can block for up to about 3 s inside waitForAdid; both values go into one JSON object, and
     * null is returned if building it throws.
     */
    public static String getDeviceInfoJson() {
        try {
            String adid = waitForAdid();
            String androidId = getAndroidId();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, ""), adid);
            jsonObject.put(StringDecoder.decode(new byte[]{}, ""), androidId);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String waitForAdid() {
        // Same 30 by 100 ms polling as getStoredDeviceId, here for the Adjust ID, returning ""
        // when none appears in time.
        try {
            for (int i = 0; i < 30; i++) {
                String id = Adjust.getAdid();
                if (!TextUtils.isEmpty(id)) {
                    return id;
                } else {
                    Thread.sleep(100);
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            return Adjust.getAdid();
        }
        return "";
    }

    private static String getAndroidId() {
        return getSettingsSecureId();
    }

    public static String getSettingsSecureId() {
        try {
            // Missing, empty or failing lookups all return a fixed fallback string, so callers
            // such as getChannelSuffix always get a value to hash.
            String androidId = Settings.Secure.getString(AppBridgeState.activity.getContentResolver(), StringDecoder.decode(new byte[]{}, ""));
            if (TextUtils.isEmpty(androidId)) {
                return StringDecoder.decode(new byte[]{}, "");
            }
            return androidId;
        } catch (Exception e) {
            return StringDecoder.decode(new byte[]{}, "");
        }
    }

    private static String readStoredId() {
        // Reads a fixed preference key through the application context, so it works even before an
        // Activity is registered.
        return PrefsUtil.getString(App.instance, StringDecoder.decode(new byte[]{}, ""), "");
    }

    /***************************************** 与埋点相关的 *********************************************************/
    public static String umid() {
        // Needs AppBridgeState.activity to be set before it is called.
        return UTDevice.getUtdid(AppBridgeState.activity);
    }

    /**
     * Returns the Base64 digest of the first signing certificate; inner catches only print, so a
     * failed step leaves a null that throws later and ends in the outer catch returning "".
     */
    public static String hash() {
        try {
            Context context = AppBridgeState.activity;
            if (context == null) return "";
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            PackageInfo packageInfo = null;

            try {
                packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            Signature[] signatures = packageInfo.signatures;
            // Only the first signature is hashed; any further signers are ignored.
            byte[] cert = signatures[0].toByteArray();

            InputStream input = new ByteArrayInputStream(cert);
            CertificateFactory cf = null;
            try {
                cf = CertificateFactory.getInstance(StringDecoder.decode(new byte[]{}, ""));
            } catch (CertificateException e) {
                e.printStackTrace();
            }
            X509Certificate c = null;
            try {
                c = (X509Certificate) cf.generateCertificate(input);
            } catch (CertificateException e) {
                e.printStackTrace();
            }
            String certHash = null;
            try {
                MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
                // The digest covers the certificate's DER encoding as re-read by
                // CertificateFactory, and NO_WRAP keeps the Base64 text on one line.
                byte[] certDigest = md.digest(c.getEncoded());
                certHash = Base64.encodeToString(certDigest, Base64.NO_WRAP);

            } catch (NoSuchAlgorithmException e1) {
                e1.printStackTrace();
            } catch (CertificateEncodingException e) {
                e.printStackTrace();
            }
            return certHash;
        } catch (Exception e) {
            return "";
        }
    }

    public static String ver() {
        // Version text is a fixed string here, not read from the package.
        return StringDecoder.decode(new byte[]{}, "");
    }

    public static boolean isReleaseBuild() {
        return true;
    }

    public static boolean isTestMode() {
        // Compares two fixed strings, so the result is the same on every call.
        return TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    public static String lang() {
        // Locale string such as en_US, taken from the Activity's current configuration.
        return AppBridgeState.activity.getResources().getConfiguration().locale.toString();
    }

    public static String dev_fac() {
        // Manufacturer and model pass through PrefsUtil.collapseWhitespace before being returned.
        return PrefsUtil.collapseWhitespace(Build.MANUFACTURER);
    }

    public static String dev_model() {
        return PrefsUtil.collapseWhitespace(Build.MODEL);
    }

    public static String network() {
        return PrefsUtil.getNetworkName(AppBridgeState.activity);
    }

    public static boolean debug() {
        // Because isReleaseBuild returns true, this method returns false before isTestMode is
        // consulted.
        if (isReleaseBuild()) {
            return false;
        }
        if (isTestMode()) {
            return true;
        }
        return false;
    }


    /***************************************** 与分享相关的 *********************************************************/

    public static void oneKeyShare(final String extrasJson) {
        // extraOne is the first share payload; extraTwo is copied to the clipboard and shared with
        // no target when the first share reports failure.
        final ExtraFields extras = new Gson().fromJson(extrasJson, ExtraFields.class);
        AppBridgeState.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Sets the static sharing flag before sharing starts, so other code reading
                // ShareHelper.sharing sees it while the share UI is open.
                ShareHelper.sharing = true;
                if (!ShareHelper.share(AppBridgeState.activity, StringDecoder.decode(new byte[]{}, ""), extras.extraOne)) {
                    ShareHelper.copyToClipboard(AppBridgeState.activity, extras.extraTwo, StringDecoder.decode(new byte[]{}, ""));
                    ShareHelper.share(AppBridgeState.activity, null, extras.extraTwo);
                }
            }
        });
    }

    public static void shareContent(String text, final String extrasJson) {
        // Stores the text in the static pendingText before posting, so it is set by the time the
        // share Runnable runs.
        ShareHelper.pendingText = text;
        final ExtraFields extras = new Gson().fromJson(extrasJson, ExtraFields.class);
        // Uses MainController.activity rather than AppBridgeState.activity, so that Activity must
        // be set for this call.
        MainController.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!ShareHelper.share(MainController.activity, StringDecoder.decode(new byte[]{}, ""), extras.extraOne)) {
                    ShareHelper.copyToClipboard(MainController.activity, extras.extraTwo, StringDecoder.decode(new byte[]{}, ""));
                    ShareHelper.share(MainController.activity, null, extras.extraTwo);
                }
            }
        });
    }


    /***************************************** 与客户端相关的 *********************************************************/

    public static void openAppInGooglePlay(final String pkgName) {
        AppBridgeState.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null intent from ShareIntentHelper means nothing is started; start failures
                // are swallowed below.
                final Intent intent = ShareIntentHelper.createIntent(AppBridgeState.activity, pkgName);
                if (intent != null) {
                    try {
                        AppBridgeState.activity.startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    public static void copy(final String content) {
        AppBridgeState.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Passes an empty label to the clipboard helper.
                ShareHelper.copyToClipboard(AppBridgeState.activity, content, "");
            }
        });
    }

    public static void onEvent(final String eventId) {
        AppBridgeState.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Analytics calls are posted to the UI thread with the shared Activity as context.
                AnalyticsHelper.onEvent(AppBridgeState.activity, eventId);
            }
        });
    }

    public static void onEventParam(final String eventId, final String params) {
        AppBridgeState.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AnalyticsHelper.onEvent(AppBridgeState.activity, eventId, params);
            }
        });
    }

    public static void onEventTime(final String eventId, final int times) {
        AppBridgeState.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Sends an empty parameter map with the integer value as the event's count.
                AnalyticsHelper.onEventValue(AppBridgeState.activity, eventId, new HashMap<String, String>(), times);
            }
        });
    }

    public static void putString(String key, String value) {
        // Preference access goes through PrefsUtil with the shared Activity as context; these four
        // methods do not switch threads.
        PrefsUtil.putString(AppBridgeState.activity, key, value);
    }

    public static String getString(String key, String defValue) {
        return PrefsUtil.getString(AppBridgeState.activity, key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return PrefsUtil.getBoolean(AppBridgeState.activity, key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        PrefsUtil.putBoolean(AppBridgeState.activity, key, value);
    }

    public static void openWebPage(final String webPage) {
        AppBridgeState.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Uri uri = Uri.parse(webPage);
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""), uri);
                // Checking resolveActivity first skips the start when no app can handle the URI,
                // instead of throwing.
                if (intent.resolveActivity(AppBridgeState.activity.getPackageManager()) != null) {
                    AppBridgeState.activity.startActivity(intent);
                }
            }
        });
    }

    public static void exit() {
        AppBridgeState.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Ends the whole process with status 0 from the UI thread, so Activity
                    // lifecycle callbacks do not run.
                    System.exit(0);
                } catch (Exception e) {
                }
            }
        });
    }

    public static boolean isAppInstalled(String pkgName) {
        try {
            // Counts a package as installed only if it has a launch intent; packages without a
            // launcher activity, or a lookup that throws, give false.
            if (AppBridgeState.activity.getPackageManager().getLaunchIntentForPackage(pkgName) != null) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Builds a message body from the given content, an optional subject line, the title, device
     * maker and model, OS release, app version and locale, then opens a chooser for an intent
     * carrying it.
     */
    public static void sendFeedback(Context context, String recipient, int subjectId, String content, String title, String subject) {
        String version = "";
        try {
            // An unknown package leaves version as "", so the subject becomes just the app name.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        String appName = context.getString(R.string.app_name);

        StringBuilder sb = new StringBuilder();
        sb.append(content).append("\n\n");
        if (!TextUtils.isEmpty(subject)) {
            sb.append(StringDecoder.decode(new byte[]{}, "")).append(subject);
        }
        sb.append(StringDecoder.decode(new byte[]{}, "")).append(title);
        sb.append(StringDecoder.decode(new byte[]{}, "")).append(Build.MANUFACTURER).append(" ").append(Build.MODEL);
        sb.append(StringDecoder.decode(new byte[]{}, "")).append(Build.VERSION.RELEASE);
        sb.append(StringDecoder.decode(new byte[]{}, "")).append(version);
        sb.append(StringDecoder.decode(new byte[]{}, "")).append(context.getResources().getConfiguration().locale.toString());
        sb.append("\n\n");

        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""));
        // Recipient, subject (app name plus version) and body are each URI-encoded before being
        // joined with fixed separators, so spaces and newlines survive parsing.
        Uri data = Uri.parse(StringDecoder.decode(new byte[]{}, "") + Uri.encode(recipient) + StringDecoder.decode(new byte[]{}, "") + Uri.encode(appName + version) + StringDecoder.decode(new byte[]{}, "") + Uri.encode(sb.toString()));
        intent.setData(data);
        // With no matching activity, a short toast is shown instead of starting the chooser.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(intent, StringDecoder.decode(new byte[]{}, "")));
        } else {
            Toast.makeText(context, StringDecoder.decode(new byte[]{}, ""), Toast.LENGTH_SHORT).show();
        }
    }

    /***************************************** adjust 事件Token *********************************************************/

    public static String hashString(String s) {
        // Uses the platform default charset for the string's bytes.
        return hashToHex(s.getBytes());
    }

    public static String hashToHex(byte[] bytes) {
        return toHexString(digest(bytes));
    }

    /**
     * If the algorithm is unavailable, the input bytes are returned unchanged, so hashToHex then
     * hex-encodes the raw input.
     */
    private static byte[] digest(byte[] bytes) {
        byte[] result = bytes;

        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
            digest.update(bytes, 0, bytes.length);
            result = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Lowercase hex digits indexed by a 4-bit value from 0 to 15.
     */
    protected static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private static String toHexString(byte[] bytes) {
        // Each byte becomes exactly two characters, so a 16-byte digest gives 32 characters.
        char[] chars = new char[2 * bytes.length];

        int i = 0;
        for (byte b : bytes) {
            // The byte widens to a sign-extended int, yet after >>> 4 the mask 15 keeps only the
            // high nibble; for example 0xAB gives 0xFFFFFFAB, then 0x0FFFFFFA, then 10, which is
            // 'a', and the low nibble 11 gives 'b'.
            chars[i++] = HEX_DIGITS[b >>> 4 & 15];
            chars[i++] = HEX_DIGITS[b & 15];
        }

        return new String(chars);
    }

    /**
     * 渠道后缀
     */
    public static String getChannelSuffix() {
        // The suffix is computed once and cached in preferences; later calls return the stored
        // value.
        String suffix = PrefsUtil.getString(App.instance, StringDecoder.decode(new byte[]{}, ""), "");
        if (TextUtils.isEmpty(suffix)) {
            String deviceId = getSettingsSecureId();
            deviceId = hashString(deviceId);
            if (TextUtils.isEmpty(deviceId)) {
                return "";
            }
            // Takes the last hex character of the ID's hash, for example a hash ending in "3f"
            // gives "f", so the suffix is one of 16 values and stays the same on that device.
            suffix = deviceId.substring(deviceId.length() - 1).toLowerCase();
            PrefsUtil.putString(App.instance, StringDecoder.decode(new byte[]{}, ""), suffix);
        }
        return suffix;
    }

    /**
     * 按事件名解析token映射并设置给Adjust
     */
    public static void setAdjustEventTokens(final String jsonString) {
        try {
            // Expects a JSON object mapping each event name to an inner object of string fields.
            Map<String, Map<String, String>> map = App.GSON.fromJson(jsonString, new TypeToken<Map<String, Map<String, String>>>() {
            }.getType());
            if (null == map || map.isEmpty()) return;
            Iterator<Map.Entry<String, Map<String, String>>> iterator = map.entrySet().iterator();
            Map<String, String> resultMap = new HashMap<>();
            while (iterator.hasNext()) {
                Map.Entry<String, Map<String, String>> entry = iterator.next();
                // Keeps one field per event, chosen by a fixed key; a missing field stores null,
                // and a null inner object throws into the catch below, so no tokens are sent.
                resultMap.put(entry.getKey(), entry.getValue().get(StringDecoder.decode(new byte[]{}, "")));
            }
            // Hands the map to AdjustSdk only when at least one event was read.
            if (!resultMap.isEmpty()) {
                AdjustSdk.setTrackEventTokenMap(resultMap);
            }
        } catch (Exception e) {
            // Failures are logged with a fixed message only; the exception and input are not
            // logged.
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }
}

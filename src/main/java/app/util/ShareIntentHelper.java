/*
 * Builds an intent for a URI formed from uriPrefix and a path taken from the app's package name
 * and an optional flavor, optionally refusing when no network is connected. When an activity in
 * targetPackage can handle the URI, the intent is pinned to it; otherwise the system resolves it.
 * All settings live in static fields set once in the static initializer.
 */
package app.util;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import app.bridge.AppBridge;

import decoder.StringDecoder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class ShareIntentHelper {

  private static String targetPackage = "";
  public static String uriPrefix = "";
  private static final String delimiter;
  protected static char[] hexDigits =
      {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',};
  protected static MessageDigest digest = null;

  static {
    targetPackage = StringDecoder.decode(new byte[]{}, "");
    uriPrefix = StringDecoder.decode(new byte[]{}, "");
    delimiter = StringDecoder.decode(new byte[]{}, "");
    try {
      // If the algorithm is unavailable, digest stays null and the error is only printed.
      digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
  }


  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public static boolean isNetworkConnected(Context context) {

    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
    if (cm == null) {
      return false;
    }

    // From API 21 every network is checked and VPN networks are skipped, so a VPN alone does not
    // count as connected; older versions accept any connected entry.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      for (Network network : cm.getAllNetworks()) {
        NetworkInfo networkInfo = cm.getNetworkInfo(network);
        if (networkInfo != null
            && networkInfo.getType() != ConnectivityManager.TYPE_VPN
            && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
          return true;
        }
      }
    } else {
      NetworkInfo[] allNetworkInfo = cm.getAllNetworkInfo();
      if (allNetworkInfo == null) {
        return false;
      }
      for (NetworkInfo aNet : allNetworkInfo) {
        if (aNet.isConnected()) {
          return true;
        }
      }
    }
    return false;
  }

  public static Intent createIntent(Context context, String flavor) {
    return buildIntent(context, flavor, true);
  }

  public static Intent buildIntent(Context context, String flavor,
      boolean needCheckNetworkAvailable) {
    // createIntent always checks, so it returns null offline; buildIntent with false skips the
    // check.
    if (needCheckNetworkAvailable) {
      if (!isNetworkConnected(context)) {
        return null;
      }
    }
    String packageName = context.getPackageName();
    // Drops the first four characters: "com.example.app" becomes "example.app", then ru is
    // "example_app". Names of four characters or fewer are kept whole.
    if (packageName.length() > 4) {
      packageName = packageName.substring(4, packageName.length());
    }
    String ru = packageName.replace('.', '_');

    String path;
    // An empty flavor, or one equal to the app's own package, uses the full package name as the
    // path and adds no suffix.
    if (TextUtils.isEmpty(flavor) || TextUtils.equals(flavor, context.getPackageName())) {
      path = context.getPackageName();
    } else {
      path = flavor + delimiter + ru;
      final String h5PrefixModuleId =
          AppBridge.getString(StringDecoder.decode(new byte[]{}, ""), "");
      // The suffix and module id are appended only when AppBridge returns a non-empty value; its
      // default is an empty string.
      if (!TextUtils.isEmpty(h5PrefixModuleId)) {
        path += StringDecoder.decode(new byte[]{}, "") + h5PrefixModuleId;
      }
    }

    Uri uri = Uri.parse(uriPrefix + path);
    Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""), uri);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
        | Intent.FLAG_ACTIVITY_CLEAR_TOP
        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

    // Prefer the target package's handler when it can open the uri
    List<ResolveInfo> resolveSpecificActivities = context.getPackageManager().queryIntentActivities(intent, 0);
    // The first resolved activity from targetPackage wins; with no match, the intent goes back
    // without a component for normal resolution.
    for (ResolveInfo tempInfo : resolveSpecificActivities) {
      if (TextUtils.equals(tempInfo.activityInfo.applicationInfo.packageName, targetPackage)) {
        intent.setComponent(new ComponentName(tempInfo.activityInfo.applicationInfo.packageName,
            tempInfo.activityInfo.name));
        return intent;
      }
    }
    return intent;
  }
}

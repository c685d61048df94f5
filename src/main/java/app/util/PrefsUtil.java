/*
 * Wraps the default SharedPreferences in static getters and setters that tolerate a null Context,
 * and adds small device helpers: dp-to-pixel conversion, whitespace collapsing, a network-name
 * lookup, and checks for proxy properties and VPN-like interfaces. All preference methods share
 * one cached SharedPreferences instance, created on the first call that passes a non-null Context.
 * getNetworkName uses collapseWhitespace to tidy carrier names. The drawable state arrays are
 * plain public data.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import decoder.StringDecoder;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Properties;

public class PrefsUtil {

    /**
     * Filled on the first call with a non-null Context and never reset, so later calls reuse it
     * whatever Context they pass.
     */
    private static SharedPreferences prefs = null;
    private static final String defaultKey = StringDecoder.decode(new byte[]{}, "");

    public static int[] stateEmpty = {};
    public static int[] statePressedEnabled = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    public static int[] statePressed = {android.R.attr.state_pressed};
    public static int[] stateSelected = {android.R.attr.state_selected};
    public static int[] stateChecked = {android.R.attr.state_checked};
    /**
     * In a state set, a negative attribute id means the state must be absent, so this matches
     * views that are not enabled.
     */
    public static int[] stateDisabled = {-android.R.attr.state_enabled};
    public static int[] stateEnabled = {android.R.attr.state_enabled};

    /**
     * Setters return silently on a null Context. Otherwise apply() updates memory at once and
     * writes to disk in the background, so a read right after the call sees the new value.
     */
    public static void putInt(Context context, String name, int value) {
        if (context == null)
            return;
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);

        prefs.edit().putInt(name, value).apply();
    }

    public static void putFloat(Context context, String name, float value) {
        if (context == null)
            return;
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);

        prefs.edit().putFloat(name, value).apply();
    }

    public static void putString(Context context, String name, String value) {
        if (context == null)
            return;
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);

        prefs.edit().putString(name, value).apply();
    }

    public static void putBoolean(Context context, String name, boolean value) {
        if (context == null)
            return;
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);

        prefs.edit().putBoolean(name, value).apply();
    }

    /**
     * Getters return defaultValue unchanged when the Context is null or the key is absent.
     */
    public static int getInt(Context context, String name, int defaultValue) {
        if (context == null)
            return defaultValue;
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);

        return prefs.getInt(name, defaultValue);
    }

    public static float getFloat(Context context, String name, float defaultValue) {
        if (context == null)
            return defaultValue;
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);

        return prefs.getFloat(name, defaultValue);
    }

    public static String getString(Context context, String name, String defaultValue) {
        if (context == null)
            return defaultValue;
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);

        return prefs.getString(name, defaultValue);
    }

    /**
     * The Boolean default is unboxed for the lookup. A null default is returned as is only when
     * the Context is null; with a Context, unboxing it throws NullPointerException.
     */
    public static Boolean getBoolean(Context context, String name, Boolean defaultValue) {
        if (context == null)
            return defaultValue;
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);

        return prefs.getBoolean(name, defaultValue);
    }

    /**
     * Multiplies by the display density and rounds to the nearest int: 16 dp at density 2.0 gives
     * 32 px, and 15 dp at density 1.5 gives 22.5, which rounds to 23. Unlike the preference
     * methods, this needs a non-null Context.
     */
    public static int dpToPx(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * scale);
    }

    /**
     * Null or empty input yields an empty string. Otherwise every match of the decoded regex
     * becomes one space, and the ends are trimmed.
     */
    public static String collapseWhitespace(String text) {
        if(TextUtils.isEmpty(text)) return "";
        return text.replaceAll(StringDecoder.decode(new byte[]{}, "")," ").trim();
    }

    /**
     * Returns an empty string for a null Context or a missing ConnectivityManager. Otherwise it
     * returns a decoded label for Wi-Fi, for other network types and for no active network. On
     * mobile it prefers the extra info, cleaned by collapseWhitespace, and falls back to a decoded
     * label when that is null or empty.
     */
    public static String getNetworkName(Context context) {
        if (context == null)
            return "";

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
        if (cm == null)
            return "";

        NetworkInfo active = cm.getActiveNetworkInfo();
        if (active != null) {
            if (active.getType() == ConnectivityManager.TYPE_WIFI)
                return StringDecoder.decode(new byte[]{}, "");
            if (active.getType() == ConnectivityManager.TYPE_MOBILE) {
                String carrierName = active.getExtraInfo();
                if (carrierName != null)
                    carrierName = collapseWhitespace(carrierName);
                if (TextUtils.isEmpty(carrierName))
                    return StringDecoder.decode(new byte[]{}, "");
                return carrierName;
            }
            return StringDecoder.decode(new byte[]{}, "");
        }
        return StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * The result is true if any one of the four system properties is present, whatever its value.
     */
    public static boolean isProxy() {
        Properties pro = System.getProperties();
        String firstValue = pro.getProperty(StringDecoder.decode(new byte[]{}, ""));
        String secondValue = pro.getProperty(StringDecoder.decode(new byte[]{}, ""));
        String thirdValue = pro.getProperty(StringDecoder.decode(new byte[]{}, ""));
        String fourthValue = pro.getProperty(StringDecoder.decode(new byte[]{}, ""));
        if(firstValue != null || secondValue != null || thirdValue != null || fourthValue != null) {
            return true;
        }
        return false;
    }

    public static boolean isVPN(){
        try {
            Enumeration<NetworkInterface> niList = NetworkInterface.getNetworkInterfaces();

            // Walks every network interface and treats a null name as empty. The first name that
            // passes any of the three decoded tests (two substring checks, one exact match) ends
            // the scan with true.
            for (NetworkInterface intf : Collections.list(niList)) {
                String name = intf.getName();
                if (name == null)
                    name = "";
                if (name.contains(StringDecoder.decode(new byte[]{}, "")) ||
                        name.equals(StringDecoder.decode(new byte[]{}, "")) ||
                            name.contains(StringDecoder.decode(new byte[]{}, "")))
                    return true;
            }
        }
        catch (SocketException ex){
            // If the interfaces cannot be listed, the error is logged and the method falls through
            // to false.
            Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        }
        return false;
    }
}

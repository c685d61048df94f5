/*
 * Process-wide static state shared with AppBridge: fixed preference-key strings, a shared Gson
 * instance, the current Activity and a launcher class. init must be called with an Activity before
 * AppBridge methods that dereference it, and each init or setLauncherClass call replaces the
 * earlier value.
 */
package app.bridge;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import decoder.StringDecoder;

public class AppBridgeState {

    public static final String FACEBOOK_UID_KEY = StringDecoder.decode(new byte[]{}, "");

    public static final String ADWORDS_REFERRER_KEY = StringDecoder.decode(new byte[]{}, "");

    public static final String LAUNCHER_TYPE_KEY = StringDecoder.decode(new byte[]{}, "");

    public static final String FIRST_INSTALL_KEY = StringDecoder.decode(new byte[]{}, "");

    public static final String IDFA_KEY = StringDecoder.decode(new byte[]{}, "");

    public static final String EMPTY_VALUE = StringDecoder.decode(new byte[]{}, "");

    /**
     * Raw Class set by setLauncherClass; null until that is called.
     */
    public static Class launcherClass = null;

    public static Gson GSON = new GsonBuilder().create();

    /**
     * Held statically until replaced; AppBridge reads it on every call instead of caching it.
     */
    public static Activity activity = null;

    public static void init(Activity activity) {
        AppBridgeState.activity = activity;
    }

    public static void setLauncherClass(Class launcherClass) {
        AppBridgeState.launcherClass = launcherClass;
    }
}

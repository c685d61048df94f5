package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the engine's script bridge: there are no scripts here, so each script it is handed
 * goes to the log, where a run reads what the scripts were told.
 */
public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static int evalString(String script) {
        Log.i(TAG, script);
        return 0;
    }
}

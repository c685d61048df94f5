package flags;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppFlagChecker {

    /**
     * Whether the installed app is debuggable.
     */
    public static boolean isFlagSet(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}

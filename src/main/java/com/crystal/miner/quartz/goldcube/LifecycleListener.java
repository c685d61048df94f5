/*
 * Base class with empty hooks that App calls on attach and on each activity pause or resume;
 * subclasses override the hooks they need.
 */
package com.crystal.miner.quartz.goldcube;

import android.app.Activity;

/**
 * Application lifecycle listener.
 *
 */
public class LifecycleListener {

    public void onAppAttached(App app) {
        // to override
    }

    public void onActivityPaused(Activity act) {

    }

    public void onActivityResumed(Activity act) {

    }

}

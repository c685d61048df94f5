/*
 * Launcher step that starts the real screen and finishes itself at once, so it never stays in the
 * back stack. In test mode it starts an action intent limited to this package; otherwise it starts
 * MainActivity directly.
 */
package com.crystal.miner.quartz.goldcube;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.bridge.AppBridge;

import decoder.StringDecoder;

public class AppActivity extends Activity {
    public AppActivity() {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;
        if (AppBridge.isTestMode()) {
            // setPackage limits resolution to this app's own activities.
            intent = (new Intent(StringDecoder.decode(new byte[]{}, ""))).setPackage(this.getPackageName());
        } else {
            intent = new Intent(this, MainActivity.class);
        }

        this.startActivity(intent);
        // Finishing after the start means pressing back on the next screen does not return here.
        this.finish();
    }
}

package com.crystal.miner.quartz.goldcube;

import static com.crystal.miner.quartz.goldcube.protocol.CocosNativeCallAndroid.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.util.Log;

import app.bridge.AppBridge;
import app.util.Logger;

import com.adjust.sdk.Adjust;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Device and build queries, identifiers, storage, small device calls and secure strings. */
@RunWith(RobolectricTestRunner.class)
public class BridgeQueriesTest {

    @Before
    public void start() throws Exception {
        Device.launch();
    }

    @Test
    public void deviceAndBuildQueries() {
        assertFalse(platform_goldcube().isEmpty());
        assertFalse(isRoot_goldcube());
        assertFalse(isVPN_goldcube());
        assertFalse(isProxy_goldcube());
        assertEquals(Build.VERSION.SDK_INT, sdk_int_goldcube());
        assertEquals("en_US", lang_goldcube());
        assertEquals("US", country_goldcube());
        assertEquals(Build.MANUFACTURER, dev_fac_goldcube());
        assertEquals(Build.MODEL, dev_model_goldcube());
        assertEquals("", network_goldcube());
        assertEquals("", channel_goldcube());
        assertFalse(debug_goldcube());
        assertEquals(3, buildType_goldcube());
        assertFalse(pg_goldcube().isEmpty());
        assertFalse(ver_goldcube().isEmpty());
        assertEquals(1, ver_code_goldcube());
        assertEquals("", hash_goldcube());
        assertEquals("", imsi_goldcube());
        assertTrue(isHitIDP_goldcube());
    }

    @Test
    public void identifiers() throws Exception {
        String aid = aid_goldcube();
        assertEquals(Adjust.getAdid(), aid);
        JSONObject ids = new JSONObject(ids_goldcube());
        assertTrue(ids.toString().contains(aid));
        assertEquals(2, ids.length());
        assertEquals("", idfa_goldcube());
        assertFalse(umid_goldcube().isEmpty());
        assertEquals(umid_goldcube(), umid_goldcube());
        assertFalse(googleAdId_goldcube().isEmpty());
        assertTrue(cfc_goldcube().matches("[0-9a-f]"));
        assertEquals("", getFirebaseToken_goldcube());
    }

    @Test
    public void storageKeepsWhatScriptsPut() {
        putString_goldcube("name", "miner");
        putBoolean_goldcube("sound", false);
        putNumber_goldcube("gold", 12.5f);
        assertEquals("miner", getString_goldcube("name", "none"));
        assertFalse(getBoolean_goldcube("sound", true));
        assertEquals(12.5f, getNumber_goldcube("gold", 0f), 0f);
        assertEquals("none", getString_goldcube("missing", "none"));
        assertTrue(getBoolean_goldcube("missing", true));
        assertEquals(3f, getNumber_goldcube("missing", 3f), 0f);
    }

    @Test
    public void smallDeviceCalls() {
        vibrate_goldcube(100);
        toast_goldcube("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertFalse(isNetworkAvailable_goldcube());
        assertFalse(needReConnect_goldcube());
        assertTrue(isResume_goldcube());
    }

    @Test
    public void logsOnlyWhenDebugSwitchIsOn() {
        ShadowLog.clear();
        logV_goldcube("quiet");
        logD_goldcube("quiet");
        assertTrue(ShadowLog.getLogs().isEmpty());
        Logger.init("test", true);
        try {
            logV_goldcube("loud");
            logD_goldcube("loud");
        } finally {
            Logger.init("test", false);
        }
        assertEquals(2, ShadowLog.getLogs().size());
        assertEquals(Log.DEBUG, ShadowLog.getLogs().get(1).type);
    }

    @Test
    public void secureStringsRoundTrip() {
        String sealed = encryptedString_goldcube("go", "secret", "");
        assertNotEquals("secret", sealed);
        assertFalse(sealed.isEmpty());
        assertEquals("secret", decryptedString_goldcube("go", sealed, null));
        assertNotEquals(sealed, encryptedString_goldcube("go", "secret", ""));
    }

    @Test
    public void secureStringsRejectEmptyForeignAndVersionedInput() {
        assertEquals("", decryptedString_goldcube("go", "", ""));
        assertEquals("", decryptedString_goldcube("go", "bm90IHNlYWxlZA==", ""));
        assertTrue(Device.events().get(Device.events().size() - 1).startsWith("reportError"));
        String versioned = encryptedString_goldcube("go", "secret", "2");
        assertEquals("", decryptedString_goldcube("go", versioned, "2"));
    }
}

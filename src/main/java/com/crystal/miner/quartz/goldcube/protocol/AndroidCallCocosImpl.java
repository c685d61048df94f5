/*
 * Forwards Android-side events (login token, profile info, ad lifecycle, share results, network
 * state, app lifecycle, back key, package installs) into the Cocos JavaScript engine. Every
 * callback first asks canCallCocosMethod, which reads the static MainActivity.instance and
 * GlobalFlags.engineReady, and simply returns when either is unset, so events raised before the
 * engine is ready are dropped rather than queued. Otherwise it posts a Runnable to the GL thread,
 * where a script string is built from decoded fragments and the callback's arguments and handed to
 * Cocos2dxJavascriptJavaBridge.evalString.
 */
package com.crystal.miner.quartz.goldcube.protocol;

import app.ads.AdEventListener;

import app.util.Logger;
import app.util.ShareHelper;

import decoder.StringDecoder;

import com.crystal.miner.quartz.goldcube.GlobalFlags;
import com.crystal.miner.quartz.goldcube.MainActivity;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AndroidCallCocosImpl implements AdEventListener {
    /**
     * Decoded once in the static initializer when the class is loaded, so every instance sees the
     * same value.
     */
    private static final String COCOS_CLASS_NAME;

    static {
        COCOS_CLASS_NAME = StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Both conditions must hold: a non-null activity to post onto and the engine flag set; if
     * either fails the caller returns without evaluating anything.
     */
    public boolean canCallCocosMethod() {
        return MainActivity.instance != null && GlobalFlags.engineReady;
    }

    @Override
    public void onLoginBindToken(final String token) {
        if (!this.canCallCocosMethod()) {
            return;
        }

        // evalString is called inside runOnGLThread because the cocos2d-x JavaScript engine runs
        // on the GL thread, not on whichever thread delivered this callback.
        MainActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(
                        StringDecoder.decode(new byte[]{},
                                "") +
                                token + StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void updatePersonInfo(final String info) {
        if (!this.canCallCocosMethod()) {
            return;
        }
        MainActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(
                        StringDecoder.decode(new byte[]{},
                                "") +
                                info + StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void onAccountKitMobile(final String mobile) {
        if (!this.canCallCocosMethod()) {
            return;
        }
        MainActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(
                        StringDecoder.decode(new byte[]{},
                                "") +
                                mobile + StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void onVideoAdOpen(final String sdk, final String placementKey) {
        if (!this.canCallCocosMethod()) {
            return;
        }
        MainActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(
                        StringDecoder.decode(new byte[]{}, "") +
                                sdk + StringDecoder.decode(new byte[]{}, "") + placementKey +
                                StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void onVideoAdRewarded(final String sdk, final String placementKey) {
        if (!this.canCallCocosMethod()) {
            return;
        }
        MainActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(
                        StringDecoder.decode(new byte[]{},
                                "") +
                                sdk + StringDecoder.decode(new byte[]{}, "") + placementKey +
                                StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void onVideoAdClose(final String sdk, final String placementKey, final boolean isReward) {
        if (!this.canCallCocosMethod()) {
            return;
        }
        MainActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(
                        StringDecoder.decode(new byte[]{},
                                "") +
                                sdk + StringDecoder.decode(new byte[]{}, "") + placementKey +
                                StringDecoder.decode(new byte[]{}, "") + isReward +
                                StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void onVideoAdLoadFail(final String sdk, final String placementKey) {
        if (!this.canCallCocosMethod()) {
            return;
        }
        MainActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(
                        StringDecoder.decode(new byte[]{}, "") +
                                sdk + StringDecoder.decode(new byte[]{}, "") + placementKey +
                                StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void onResume() {
        if (!this.canCallCocosMethod()) {
            return;
        }
        MainActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                StringDecoder.decode(new byte[]{}, "");
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void onPause() {
        if (!this.canCallCocosMethod()) {
            return;
        }
        MainActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                StringDecoder.decode(new byte[]{}, "");
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void afterShare() {
        if (!this.canCallCocosMethod()) {
            return;
        }
        MainActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // pendingText is read when the Runnable runs on the GL thread, not when afterShare
                // was called, so a value set or cleared in between is what counts.
                if (ShareHelper.pendingText != null) {
                    // The script carries the pending text and the current
                    // ShareHelper.isShareReady() result, the latter appended as true or false.
                    Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") + ShareHelper.pendingText + StringDecoder.decode(new byte[]{}, "") + ShareHelper.isShareReady() + StringDecoder.decode(new byte[]{}, ""));
                    // Clearing after the evaluation means each pending text is delivered at most
                    // once; a second afterShare with nothing new set does nothing.
                    ShareHelper.pendingText = null;
                }
            }
        });
    }

    @Override
    public void networkStatusChanged(final boolean connected) {
        if (!this.canCallCocosMethod()) {
            return;
        }
        MainActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(
                        StringDecoder.decode(new byte[]{},
                                "") +
                                connected + StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void onReceiveAdwords() {
        if (!this.canCallCocosMethod()) {
            return;
        }
        MainActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                StringDecoder.decode(new byte[]{}, "");
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void adEvent(final String eventName) {
        if (!this.canCallCocosMethod()) {
            return;
        }
        MainActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(
                        StringDecoder.decode(new byte[]{}, "") +
                                eventName + StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (!this.canCallCocosMethod()) {
            return;
        }
        MainActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                StringDecoder.decode(new byte[]{}, "");
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void onPackageAdd(final String packageName) {
        if (!this.canCallCocosMethod()) {
            return;
        }
        MainActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(
                        StringDecoder.decode(new byte[]{},
                                "") +
                                packageName + StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void onInterstitialAdClose() {
        if (!this.canCallCocosMethod()) {
            return;
        }
        MainActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {

                Logger.v(StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, ""));
                StringDecoder.decode(new byte[]{}, "");
                Cocos2dxJavascriptJavaBridge.evalString(
                        StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }
}

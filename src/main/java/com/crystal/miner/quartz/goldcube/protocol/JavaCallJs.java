/*
 * Forwards native events (login tokens, profile info, a mobile number, video-ad lifecycle, network
 * status, app pause/resume, back presses and ad events) from Java into the Cocos2d-x JavaScript
 * engine. Each public method follows the same pattern: it returns at once unless
 * canCallCocosMethod allows the call, then posts a Runnable to the GL thread. The Runnable builds
 * a script by joining StringDecoder.decode results around the argument values and passes it to
 * Cocos2dxJavascriptJavaBridge.evalString. Calls made before the activity exists or before
 * GlobalFlags.engineReady is set are dropped, not queued.
 */
package com.crystal.miner.quartz.goldcube.protocol;

import decoder.StringDecoder;
import com.crystal.miner.quartz.goldcube.GlobalFlags;
import com.crystal.miner.quartz.goldcube.MainActivity;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class JavaCallJs {

	/**
	 * Both the activity instance and the engine-ready flag must be present, since every method
	 * dereferences MainActivity.instance and evaluates script in the engine.
	 */
	public static boolean canCallCocosMethod() {
		return MainActivity.instance != null && GlobalFlags.engineReady;
	}

	public static void onLoginBindToken(final String info) {
		if (!canCallCocosMethod()) {
			return;
		}
		// evalString runs inside the Runnable on the GL thread where the engine runs, so this
		// method returns before the script executes.
		MainActivity.instance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// The argument's string form is spliced between two decoded fragments with no
				// further processing, so a null info becomes the text "null".
				Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") +
						info +
						StringDecoder.decode(new byte[]{}, ""));
			}
		});
	}

	public static void updatePersonInfo(final String info) {
		if (!canCallCocosMethod()) {
			return;
		}
		MainActivity.instance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") +
						info +
						StringDecoder.decode(new byte[]{}, ""));
			}
		});
	}

	public static void onAccountKitMobile(final String mobile) {
		if (!canCallCocosMethod()) {
			return;
		}
		MainActivity.instance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") +
						mobile +
						StringDecoder.decode(new byte[]{}, ""));
			}
		});
	}

	public static void onVideoAdOpen(final String sdk, final String placementKey) {
		if (!canCallCocosMethod()) {
			return;
		}
		MainActivity.instance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// The two values go in fixed order, sdk then placementKey, with a decoded fragment
				// before, between and after them.
				Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") +
						sdk +
						StringDecoder.decode(new byte[]{}, "") +
						placementKey +
						StringDecoder.decode(new byte[]{}, ""));
			}
		});
	}

	public static void onVideoAdRewarded(final String sdk, final String placementKey) {
		if (!canCallCocosMethod()) {
			return;
		}
		MainActivity.instance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") +
						sdk +
						StringDecoder.decode(new byte[]{}, "") +
						placementKey +
						StringDecoder.decode(new byte[]{}, ""));
			}
		});
	}

	public static void onVideoAdClose(final String sdk, final String placementKey, final boolean isReward) {
		if (!canCallCocosMethod()) {
			return;
		}
		MainActivity.instance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// isReward is concatenated through string conversion, so the script receives the
				// literal text true or false.
				Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") +
						sdk +
						StringDecoder.decode(new byte[]{}, "") +
						placementKey +
						StringDecoder.decode(new byte[]{}, "") +
						isReward +
						StringDecoder.decode(new byte[]{}, ""));
			}
		});
	}

	public static void onVideoAdLoadFail(final String sdk, final String placementKey) {
		if (!canCallCocosMethod()) {
			return;
		}
		MainActivity.instance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") +
						sdk +
						StringDecoder.decode(new byte[]{}, "") +
						placementKey +
						StringDecoder.decode(new byte[]{}, ""));
			}
		});
	}

	/**
	 * No arguments are passed, so the evaluated script is a decoded string alone.
	 */
	public static void onResume() {
		if (!canCallCocosMethod()) {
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

	public static void onPause() {
		if (!canCallCocosMethod()) {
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

	public static void networkStatusChanged(final boolean isNet) {
		if (!canCallCocosMethod()) {
			return;
		}
		MainActivity.instance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// isNet reaches the script as the text true or false.
				Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") +
						isNet +
						StringDecoder.decode(new byte[]{}, ""));
			}
		});
	}

	/**
	 * The parameter s is not included in the evaluated script.
	 */
	public static void onReceiveAdwords(final String s) {
		if (!canCallCocosMethod()) {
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

	public static void adEvent(final String event) {
		if (!canCallCocosMethod()) {
			return;
		}

		MainActivity.instance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") +
						event +
						StringDecoder.decode(new byte[]{}, ""));
			}
		});
	}

	/**
	 * Only dispatches to the engine; the return type is void, so no result comes back from the
	 * script.
	 */
	public static void onBackPressed() {
		if (!canCallCocosMethod()) {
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

}

/*
 * Thin static wrappers that pass event ids, a key, a parameter map or a numeric value straight to
 * Umeng's MobclickAgent.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

import decoder.StringDecoder;

import java.util.Map;

public class AnalyticsHelper {

  public static void onEvent(Context context, String eventId, String key) {
    MobclickAgent.onEvent(context, eventId, key);
    Bundle bundle = new Bundle();
    bundle.putString(StringDecoder.decode(new byte[]{}, ""), key);
  }

  public static void onEvent(Context context, String eventId) {
    MobclickAgent.onEvent(context, eventId);
  }

  public static void onEvent(Context context, String eventId, Map<String, String> params) {
    MobclickAgent.onEvent(context, eventId, params);
  }

  /**
   * value is sent with the event so the analytics side can aggregate a number per event, not just
   * a count.
   */
  public static void onEventValue(Context context, String eventId, Map<String, String> params, int value) {
    MobclickAgent.onEventValue(context, eventId, params, value);
  }
}

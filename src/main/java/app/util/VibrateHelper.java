/*
 * Vibrates once for duration milliseconds through the application context's Vibrator, and does
 * nothing when the service is missing or the device has no vibrator.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import decoder.StringDecoder;

public class VibrateHelper {

    public static void vibrate(Context context, long duration) {
        Vibrator vibrator = (Vibrator) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, ""));
        if (vibrator != null && vibrator.hasVibrator()) {
            // API 26 and later need a one-shot VibrationEffect at default amplitude; older
            // releases take the plain duration.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE));
            else
                vibrator.vibrate(duration);
        }
    }
}

/*
 * Builds a small loading dialog entirely in code: a horizontal row with an indeterminate spinner
 * and a label on a rounded background, fixed in width. The dialog is shown only while the activity
 * is still alive, and it is returned either way, so the caller owns dismissing it.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import decoder.StringDecoder;

public class LoadingDialogFactory {

  @SuppressLint("")
  public static Dialog createLoadingDialog(Activity activity) {

    Dialog alertDialog = new Dialog(activity);

    LinearLayout root = new LinearLayout(activity);
    LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    root.setOrientation(LinearLayout.HORIZONTAL);
    rootParams.setMargins(0, 0, 0, 0);
    root.setLayoutParams(rootParams);
    // Padding and margins here are raw pixels, not dp, so they look smaller on dense screens.
    root.setPadding(16, 20, 16, 20);

    GradientDrawable focusedDrawable = new GradientDrawable();
    focusedDrawable.setCornerRadius(8);
    // Color.parseColor throws IllegalArgumentException on a malformed value; it is swallowed and
    // the drawable keeps its default fill.
    try {
      focusedDrawable.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, "")));
    } catch (IllegalArgumentException e) {
    }
    root.setBackground(focusedDrawable);

    ProgressBar pb = new ProgressBar(activity, null, android.R.attr.progressBarStyle);
    pb.setIndeterminate(true);
    pb.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT));

    TextView tv = new TextView(activity);
    LinearLayout.LayoutParams txtParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, 1);
    txtParams.gravity = Gravity.CENTER_VERTICAL;
    txtParams.leftMargin = 24;
    tv.setLayoutParams(txtParams);
    tv.setText(StringDecoder.decode(new byte[]{}, ""));

    root.addView(pb);
    root.addView(tv);

    alertDialog.setContentView(root);
    Window window = alertDialog.getWindow();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    // Only the width is fixed, through PrefsUtil.dpToPx with 280; the height stays whatever the
    // window attributes already hold.
    layoutParams.width = PrefsUtil.dpToPx(activity, 280);
    window.setAttributes(layoutParams);
    // A transparent window background leaves only the rounded root drawable visible.
    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    // Activity.isDestroyed exists only from API 17, so older versions check isFinishing alone;
    // showing on a dead activity would throw a window token error.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      if (!activity.isFinishing() && !activity.isDestroyed()) {
        alertDialog.show();
      }
    } else {
      if (!activity.isFinishing()) {
        alertDialog.show();
      }
    }

    return alertDialog;
  }
}

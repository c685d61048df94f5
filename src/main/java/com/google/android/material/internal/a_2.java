package com.google.android.material.internal;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.ColorUtils;

/**
 * Oval border drawn with a vertical gradient stroke.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class a_2 extends Drawable {

  final Rect rect = new Rect();
  final RectF rectF = new RectF();

  /** Border width. */
  @Dimension float ako;

  final a_3 akn = new a_3();

  /** Set when the gradient shader has to be rebuilt. */
  private boolean akw = true;

  // Gradient colors: top outer, top inner, bottom outer, bottom inner
  private @ColorInt int akp;
  private @ColorInt int akq;
  private @ColorInt int akr;
  private @ColorInt int akt;

  /** Tint list and its color for the current state. */
  private ColorStateList aku;
  private @ColorInt int akv;

  private @FloatRange(from = 0, to = 360) float rotation;

  final Paint paint;

  public a_2() {
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.STROKE);
  }

  @Nullable
  @Override
  public ConstantState getConstantState() {
    return akn;
  }

  /**
   * Sets the gradient colors: top outer, top inner, bottom outer, bottom inner.
   */
  public void d(@ColorInt int colorTop, @ColorInt int colorTopInner, @ColorInt int colorBottom, @ColorInt int colorBottomInner) {
    this.akp = colorTop;
    this.akq = colorTopInner;
    this.akr = colorBottom;
    this.akt = colorBottomInner;
  }

  /** Sets the border width. */
  public void q(@Dimension float borderWidth) {
    if (this.ako != borderWidth) {
      this.ako = borderWidth;
      paint.setStrokeWidth(1.3333f * borderWidth);
      akw = true;
      invalidateSelf();
    }
  }

  @Override
  public void draw(Canvas canvas) {
    if (akw) {
      paint.setShader(us());
      akw = false;
    }

    float strokeInset = paint.getStrokeWidth() / 2;
    final RectF rectF = this.rectF;
    copyBounds(rect);
    rectF.set(rect);
    rectF.left += strokeInset;
    rectF.top += strokeInset;
    rectF.right -= strokeInset;
    rectF.bottom -= strokeInset;

    canvas.save();
    canvas.rotate(rotation, rectF.centerX(), rectF.centerY());
    canvas.drawOval(rectF, paint);
    canvas.restore();
  }

  @Override
  public boolean getPadding(@NonNull Rect padding) {
    int borderAsInt = Math.round(ako);
    padding.set(borderAsInt, borderAsInt, borderAsInt, borderAsInt);
    return true;
  }

  @Override
  public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
    paint.setAlpha(alpha);
    invalidateSelf();
  }

  /** Sets the tint list. */
  public void a(ColorStateList tint) {
    if (tint != null) {
      akv = tint.getColorForState(getState(), akv);
    }
    aku = tint;
    akw = true;
    invalidateSelf();
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
    paint.setColorFilter(cf);
    invalidateSelf();
  }

  @Override
  public int getOpacity() {
    return ako > 0 ? PixelFormat.TRANSLUCENT : PixelFormat.TRANSPARENT;
  }

  public final void setRotation(float value) {
    if (value != rotation) {
      rotation = value;
      invalidateSelf();
    }
  }

  @Override
  protected void onBoundsChange(@NonNull Rect bounds) {
    akw = true;
  }

  @Override
  public boolean isStateful() {
    return (aku != null && aku.isStateful()) || super.isStateful();
  }

  @Override
  protected boolean onStateChange(int[] state) {
    if (aku != null) {
      final int newColor = aku.getColorForState(state, akv);
      if (newColor != akv) {
        akw = true;
        akv = newColor;
      }
    }
    if (akw) {
      invalidateSelf();
    }
    return akw;
  }

  /** Builds the vertical gradient shader for the current bounds. */
  private Shader us() {
    final Rect r = rect;
    copyBounds(r);

    final float borderRatio = ako / r.height();
    final int[] colors = {
            ColorUtils.compositeColors(akp, akv),
            ColorUtils.compositeColors(akq, akv),
            ColorUtils.compositeColors(ColorUtils.setAlphaComponent(akq, 0), akv),
            ColorUtils.compositeColors(ColorUtils.setAlphaComponent(akt, 0), akv),
            ColorUtils.compositeColors(akt, akv),
            ColorUtils.compositeColors(akr, akv)
    };
    final float[] positions = {0f, borderRatio, 0.5f, 0.5f, 1f-borderRatio, 1f};

    return new LinearGradient(0, r.top, 0, r.bottom, colors, positions, Shader.TileMode.CLAMP);
  }

  private class a_3 extends ConstantState {
    @Override
    public int getChangingConfigurations() {
      return 0;
    }

    @NonNull
    @Override
    public Drawable newDrawable() {
      return a_2.this;
    }
  }

}

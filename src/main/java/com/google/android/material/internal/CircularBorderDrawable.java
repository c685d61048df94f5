/*
 * Draws an anti-aliased oval stroke coloured by a six-stop vertical gradient, where each stop is a
 * gradient colour composited over the current tint colour. Width, tint, bounds and state changes
 * set invalidateShader, and draw rebuilds the shader lazily before painting. The oval is inset by
 * half the stroke so the stroke stays inside the bounds, and it is rotated about its centre. The
 * constant state hands back this same instance rather than a copy.
 */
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
public class CircularBorderDrawable extends Drawable {

  /**
   * Scratch rectangles shared by draw and createGradientShader, reused to avoid allocating on
   * every frame.
   */
  final Rect rect = new Rect();
  final RectF rectF = new RectF();

  /** Border width. */
  @Dimension float borderWidth;

  /**
   * newDrawable returns this exact drawable, so callers cloning through the constant state share
   * one mutable instance.
   */
  final CircularBorderState state = new CircularBorderState();

  /** Set when the gradient shader has to be rebuilt. */
  private boolean invalidateShader = true;

  // Gradient colors: top outer, top inner, bottom outer, bottom inner
  private @ColorInt int topOuterStrokeColor;
  private @ColorInt int topInnerStrokeColor;
  private @ColorInt int bottomOuterStrokeColor;
  private @ColorInt int bottomInnerStrokeColor;

  /** Tint list and its color for the current state. */
  private ColorStateList borderTint;
  private @ColorInt int currentBorderTintColor;

  private @FloatRange(from = 0, to = 360) float rotation;

  final Paint paint;

  public CircularBorderDrawable() {
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.STROKE);
  }

  @Nullable
  @Override
  public ConstantState getConstantState() {
    return state;
  }

  /**
   * Sets the gradient colors: top outer, top inner, bottom outer, bottom inner.
   */
  public void setGradientColors(@ColorInt int colorTop, @ColorInt int colorTopInner, @ColorInt int colorBottom, @ColorInt int colorBottomInner) {
    // Only stores the values; they reach the shader the next time it is rebuilt after
    // invalidateShader has been set.
    this.topOuterStrokeColor = colorTop;
    this.topInnerStrokeColor = colorTopInner;
    this.bottomOuterStrokeColor = colorBottom;
    this.bottomInnerStrokeColor = colorBottomInner;
  }

  /** Sets the border width. */
  public void setBorderWidth(@Dimension float borderWidth) {
    if (this.borderWidth != borderWidth) {
      this.borderWidth = borderWidth;
      // The stroke is drawn wider than borderWidth: a width of 3 gives a stroke of about 4, so
      // draw insets about 2 per side.
      paint.setStrokeWidth(1.3333f * borderWidth);
      invalidateShader = true;
      invalidateSelf();
    }
  }

  @Override
  public void draw(Canvas canvas) {
    if (invalidateShader) {
      paint.setShader(createGradientShader());
      invalidateShader = false;
    }

    // Insetting by half the stroke keeps the stroke inside the bounds; with 100x100 bounds and a
    // stroke of 4, the oval spans 2 to 98.
    float strokeInset = paint.getStrokeWidth() / 2;
    final RectF rectF = this.rectF;
    copyBounds(rect);
    rectF.set(rect);
    rectF.left += strokeInset;
    rectF.top += strokeInset;
    rectF.right -= strokeInset;
    rectF.bottom -= strokeInset;

    // save and restore keep the rotation from affecting anything the canvas draws afterwards.
    canvas.save();
    canvas.rotate(rotation, rectF.centerX(), rectF.centerY());
    canvas.drawOval(rectF, paint);
    canvas.restore();
  }

  @Override
  public boolean getPadding(@NonNull Rect padding) {
    // Padding uses the rounded borderWidth, not the wider stroke width; for example, 2.5 rounds to
    // 3.
    int borderAsInt = Math.round(borderWidth);
    padding.set(borderAsInt, borderAsInt, borderAsInt, borderAsInt);
    return true;
  }

  @Override
  public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
    paint.setAlpha(alpha);
    invalidateSelf();
  }

  /** Sets the tint list. */
  public void setBorderTint(ColorStateList tint) {
    if (tint != null) {
      // Falls back to the previous colour when the tint has no entry for the current state.
      currentBorderTintColor = tint.getColorForState(getState(), currentBorderTintColor);
    }
    borderTint = tint;
    invalidateShader = true;
    invalidateSelf();
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
    paint.setColorFilter(cf);
    invalidateSelf();
  }

  @Override
  public int getOpacity() {
    return borderWidth > 0 ? PixelFormat.TRANSLUCENT : PixelFormat.TRANSPARENT;
  }

  public final void setRotation(float value) {
    if (value != rotation) {
      rotation = value;
      invalidateSelf();
    }
  }

  @Override
  protected void onBoundsChange(@NonNull Rect bounds) {
    // The gradient spans r.top to r.bottom, so any bounds change makes the old shader wrong.
    invalidateShader = true;
  }

  @Override
  public boolean isStateful() {
    return (borderTint != null && borderTint.isStateful()) || super.isStateful();
  }

  @Override
  protected boolean onStateChange(int[] state) {
    if (borderTint != null) {
      final int newColor = borderTint.getColorForState(state, currentBorderTintColor);
      if (newColor != currentBorderTintColor) {
        invalidateShader = true;
        currentBorderTintColor = newColor;
      }
    }
    // Also reports true if an earlier change left the shader pending, not only when this state
    // change altered the colour.
    if (invalidateShader) {
      invalidateSelf();
    }
    return invalidateShader;
  }

  /** Builds the vertical gradient shader for the current bounds. */
  private Shader createGradientShader() {
    final Rect r = rect;
    copyBounds(r);

    // With a width of 4 and a height of 100, the ratio is 0.04, giving stops at 0, 0.04, 0.5, 0.5,
    // 0.96 and 1.
    final float borderRatio = borderWidth / r.height();
    final int[] colors = {
            ColorUtils.compositeColors(topOuterStrokeColor, currentBorderTintColor),
            ColorUtils.compositeColors(topInnerStrokeColor, currentBorderTintColor),
            ColorUtils.compositeColors(ColorUtils.setAlphaComponent(topInnerStrokeColor, 0), currentBorderTintColor),
            ColorUtils.compositeColors(ColorUtils.setAlphaComponent(bottomInnerStrokeColor, 0), currentBorderTintColor),
            ColorUtils.compositeColors(bottomInnerStrokeColor, currentBorderTintColor),
            ColorUtils.compositeColors(bottomOuterStrokeColor, currentBorderTintColor)
    };
    final float[] positions = {0f, borderRatio, 0.5f, 0.5f, 1f-borderRatio, 1f};

    // Start and end x are both 0, so colour varies only vertically; CLAMP holds the end colours
    // beyond the bounds.
    return new LinearGradient(0, r.top, 0, r.bottom, colors, positions, Shader.TileMode.CLAMP);
  }

  private class CircularBorderState extends ConstantState {
    @Override
    public int getChangingConfigurations() {
      return 0;
    }

    @NonNull
    @Override
    public Drawable newDrawable() {
      return CircularBorderDrawable.this;
    }
  }

}

/*
 * Renders CircularBorderDrawable into bitmaps under Robolectric's native graphics to check where
 * its border lands and how its state-driven tint reports changes.
 */
package com.google.android.material.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The oval border with a vertical gradient draws, and its tint follows the state. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircularBorderDrawableTest {

    @Test
    public void drawsGradientOvalBorderOnly() {
        CircularBorderDrawable border = new CircularBorderDrawable();
        border.setGradientColors(Color.RED, Color.RED, Color.BLUE, Color.BLUE);
        border.setBorderWidth(6);
        border.setBorderTint(ColorStateList.valueOf(Color.TRANSPARENT));
        border.setBounds(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        border.draw(new Canvas(bitmap));
        // ORing in 0xFF000000 forces full alpha, so only the RGB has to match; y 4 lies inside the
        // 6-pixel border at the top, and y 95 inside it at the bottom.
        assertEquals(Color.RED, bitmap.getPixel(50, 4) | 0xFF000000);
        assertEquals(Color.BLUE, bitmap.getPixel(50, 95) | 0xFF000000);
        // The centre must stay fully transparent, so the drawable paints only the ring.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(50, 50));
    }

    @Test
    public void tintFollowsState() {
        CircularBorderDrawable border = new CircularBorderDrawable();
        // The empty spec matches any state, so it is the fallback after pressed.
        int[][] states = {{android.R.attr.state_pressed}, {}};
        border.setBorderTint(new ColorStateList(states, new int[]{Color.GREEN, Color.TRANSPARENT}));
        assertTrue(border.isStateful());
        assertTrue(border.setState(new int[]{android.R.attr.state_pressed}));
        border.setBounds(0, 0, 10, 10);
        border.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        // Pressed still matches the first spec and gives GREEN again, so the color is unchanged
        // and setState must report false.
        assertFalse(border.setState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}));
    }
}

/*
 * Checks that CircleTransform crops a 300 by 200 bitmap to a 200 by 200 square, matching its
 * shorter side.
 */
package com.prinobex.downloadlagudjremix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CircleTransformTest {

    /** Robolectric's graphics record no drawing, so the crop is seen in the result's size. */
    @Test
    public void cropsANonSquareSourceToItsShortSide() {
        Bitmap source = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        Bitmap round = new CircleTransform().transform(source);
        assertEquals(200, round.getWidth());
        assertEquals(200, round.getHeight());
        // transform recycles the source it was given, so callers must not use that bitmap again.
        assertTrue(source.isRecycled());
    }
}

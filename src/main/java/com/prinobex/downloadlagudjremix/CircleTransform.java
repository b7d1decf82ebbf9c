/*
 * Picasso transformation that centre-crops a bitmap to a square and paints it as an anti-aliased
 * circle on a new bitmap of the same side.
 */
package com.prinobex.downloadlagudjremix;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

public class CircleTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        final int size = Math.min(source.getWidth(), source.getHeight());
        // Centres the crop: a 300x200 source gives size 200, x 50 and y 0.
        final int x = (source.getWidth() - size) / 2;
        final int y = (source.getHeight() - size) / 2;
        final Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);

        // createBitmap may return the source itself when the crop covers all of it, and that
        // bitmap is still needed below.
        if (squaredBitmap != source) {
            source.recycle();
        }

        // The source may already be recycled here, so take the config from the cropped copy.
        final Bitmap bitmap = Bitmap.createBitmap(size, size, squaredBitmap.getConfig());
        final Canvas canvas = new Canvas(bitmap);
        final Paint paint = new Paint();
        final BitmapShader shader = new BitmapShader(squaredBitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        final float r = size / 2f;

        canvas.drawCircle(r, r, r, paint);

        squaredBitmap.recycle();
        return bitmap;
    }

    @Override
    public String key() {
        // Picasso caches results by this key, so every CircleTransform result shares the name
        // circle.
        return "circle";
    }
}

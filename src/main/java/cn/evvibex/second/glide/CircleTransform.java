/*
 * Glide transformation that centre-crops the source to a square and paints it through a shader as
 * a filled circle on a pooled or new bitmap. It can also stroke a ring inside the edge. setParams
 * sets the ring width and colour and belongs before the transformation is used, because getId
 * builds both values into the cache key.
 */
package cn.evvibex.second.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Crops an image to a circle with a border of the given width and colour.
 */
public class CircleTransform extends BitmapTransformation {
    private int borderPx;
    private int borderColor;

    public CircleTransform(Context context) {
        super(context);
    }

    public void setParams(int borderPx, int borderColor) {
        this.borderPx = borderPx;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // Centre crop: for a 300x200 source, size is 200, x is 50 and y is 0, so the middle
        // 200x200 is kept.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // Reuses a pooled bitmap of the right size when one is free, otherwise allocates a new
        // one. The output is size x size, not the requested outWidth x outHeight.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader maps the square onto the canvas one to one. CLAMP only matters outside the
        // bitmap, which the circle never reaches.
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // r is both the centre coordinate and the radius; a size of 200 gives a circle centred at
        // (100, 100) that touches every edge.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (borderPx > 0) {
            Paint border = new Paint();
            border.setAntiAlias(true);
            border.setStyle(Paint.Style.STROKE);
            border.setColor(borderColor);
            border.setStrokeWidth(borderPx);
            // The radius shrinks by half the stroke so the whole ring stays inside the bitmap.
            // With size 200 and borderPx 4, the ring is drawn at radius 98 and spans 96 to 100.
            canvas.drawCircle(r, r, r - borderPx / 2f, border);
        }
        return result;
    }

    @Override
    public String getId() {
        // The id feeds Glide's cache key, so different borders are cached separately. Without
        // setParams, the id ends in "0-0".
        return getClass().getName() + borderPx + "-" + borderColor;
    }
}

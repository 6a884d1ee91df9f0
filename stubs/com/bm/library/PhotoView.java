/*
 * Stand-in for com.bm.library.PhotoView (PhotoView library): an ImageView that, once enable()d,
 * zooms with a pinch or a double tap and pans when zoomed; animaFrom/animaTo grow it from and
 * shrink it back to another view's place on screen.
 */
package com.bm.library;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 3f;
    private static final long ANIMA_DURING = 300;

    private boolean enabled;
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomTo(scale > 1f ? 1f : 2f);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale <= 1f) {
                    return false;
                }
                float maxX = getWidth() * (scale - 1f) / 2f;
                float maxY = getHeight() * (scale - 1f) / 2f;
                setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() - distanceX)));
                setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() - distanceY)));
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    /** Turns the zoom and pan gestures on. */
    public void enable() {
        enabled = true;
    }

    private void zoomTo(float newScale) {
        scale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        // Unlike the library, which zooms the drawable through its image matrix inside the view's
        // fixed bounds, this stub scales the whole view. At scale 2 the view covers twice its
        // laid-out width and height, and panning moves the view itself.
        setScaleX(scale);
        setScaleY(scale);
        if (scale == 1f) {
            setTranslationX(0f);
            setTranslationY(0f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        if (getParent() != null) {
            // While zoomed in, drags pan the photo instead of paging a parent pager.
            getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public static Info getImageViewInfo(ImageView imageView) {
        int[] location = new int[2];
        imageView.getLocationInWindow(location);
        Rect rect = new Rect(location[0], location[1],
                location[0] + imageView.getWidth(), location[1] + imageView.getHeight());
        return new Info(rect);
    }

    /** Grows this view from the place in info to its own place. */
    public void animaFrom(final Info info) {
        zoomTo(1f);
        if (info == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                float[] from = offsetsTo(info);
                setScaleX(from[0]);
                setScaleY(from[1]);
                setTranslationX(from[2]);
                setTranslationY(from[3]);
                animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f)
                        .setDuration(ANIMA_DURING).start();
            }
        });
    }

    /** Shrinks this view to the place in info, then runs completeCallBack. */
    public void animaTo(Info info, final Runnable completeCallBack) {
        if (info == null) {
            zoomTo(1f);
            if (completeCallBack != null) {
                completeCallBack.run();
            }
            return;
        }
        float[] to = offsetsTo(info);
        // The stub animates the whole view's scale and translation toward the rect in info, where
        // the library animates the image matrix.
        animate().scaleX(to[0]).scaleY(to[1]).translationX(to[2]).translationY(to[3])
                .setDuration(ANIMA_DURING)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        zoomTo(1f);
                        if (completeCallBack != null) {
                            completeCallBack.run();
                        }
                    }
                }).start();
    }

    /** Scale x/y and translation x/y that put this view over the rect in info. */
    private float[] offsetsTo(Info info) {
        int[] location = new int[2];
        getLocationInWindow(location);
        float w = Math.max(getWidth(), 1);
        float h = Math.max(getHeight(), 1);
        float sx = info.rect.width() / w;
        float sy = info.rect.height() / h;
        float tx = info.rect.centerX() - (location[0] - getTranslationX() + w / 2f);
        float ty = info.rect.centerY() - (location[1] - getTranslationY() + h / 2f);
        return new float[]{sx, sy, tx, ty};
    }
}

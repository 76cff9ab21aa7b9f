/*
 * Shows an image through an image matrix built from two parts: a base matrix that fits and centers
 * the drawable in the view, and a user matrix that collects pinch zoom, double-tap zoom and drag.
 * Every touch event goes to both a scale detector and a gesture detector. Each gesture edits the
 * user matrix and then calls applyMatrix, which combines base and user and installs the result.
 * The fit is redone whenever the drawable or the view size changes, and a new drawable also clears
 * the user transform.
 */
package com.weltetia.common.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放查看的图片：图片先按比例居中放入视图，双指缩放（1 到 4 倍）、放大后拖动、双击在原始大小与
 * 两倍之间切换；单击交给 setOnClickListener 设置的监听。
 */
public class CooTouchImageView extends ImageView {
    /**
     * Upper bound of the user scale; the lower bound is 1, which is the fitted size.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix userMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Scratch array reused by getUserScale, so reading matrix entries allocates nothing per touch
     * event.
     */
    private final float[] values = new float[9];
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    /**
     * Optional listener: when set, it receives single taps instead of performClick, and it is told
     * of each double tap after the zoom has been applied.
     */
    private GestureDetector.OnDoubleTapListener doubleTapListener;

    public CooTouchImageView(Context context) {
        this(context, null);
    }

    public CooTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is clamped so the resulting user scale stays within 1 to 4; for
                // example, at scale 3 a factor of 1.5 would give 4.5, so the factor becomes 4/3
                // and the result is exactly 4.
                float scale = getUserScale();
                float factor = detector.getScaleFactor();
                if (scale * factor < 1f) {
                    factor = 1f / scale;
                } else if (scale * factor > MAX_SCALE) {
                    factor = MAX_SCALE / scale;
                }
                // Scaling about the gesture focus, in view coordinates, keeps the point under the
                // fingers in place, because the user matrix is applied after the base matrix.
                userMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (doubleTapListener != null) {
                    return doubleTapListener.onSingleTapConfirmed(e);
                }
                // Without a double-tap listener, a confirmed single tap fires the ordinary click
                // listener.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1 returns to the fitted view and also drops any drag offset;
                // otherwise the image doubles about the tap point, so a double tap at scale 1
                // gives 2.
                if (getUserScale() > 1f) {
                    userMatrix.reset();
                } else {
                    userMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                applyMatrix();
                if (doubleTapListener != null) {
                    doubleTapListener.onDoubleTap(e);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging works only while zoomed in; at the fitted size the scroll is left
                // unconsumed.
                if (getUserScale() <= 1f) {
                    return false;
                }
                // The distances are the previous position minus the current one, so they are
                // negated to move the image with the finger.
                userMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    /**
     * 单击交给它（不再交给点击监听）；双击时先缩放再告诉它
     */
    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        doubleTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always consuming the event keeps the rest of the gesture, up to its up event, coming to
        // this view.
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (userMatrix == null) {
            // called by ImageView's constructor for android:src, before the fields exist
            return;
        }
        // A new image drops the previous zoom and pan before it is refitted.
        userMatrix.reset();
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fitted scale depends on the view size, so it is recomputed here; the user zoom is
        // kept.
        fitImage();
    }

    private float getUserScale() {
        userMatrix.getValues(values);
        // Reading only the X scale is enough, because every scaling here is uniform, no rotation
        // is applied, and translation leaves this entry unchanged.
        return values[Matrix.MSCALE_X];
    }

    /** 按比例缩放并居中 */
    private void fitImage() {
        Drawable d = getDrawable();
        baseMatrix.reset();
        // With no drawable, a view not yet measured, or a drawable without an intrinsic size, the
        // base matrix stays the identity.
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            // The smaller ratio makes the whole image fit; for example, a 1000x500 image in a
            // 500x500 view gets scale 0.5, becomes 500x250 and is moved down by 125 to center it.
            float scale = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2,
                    (getHeight() - d.getIntrinsicHeight() * scale) / 2);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        // postConcat applies the user transform after the base one, so user edits work in view
        // coordinates.
        drawMatrix.postConcat(userMatrix);
        setImageMatrix(drawMatrix);
    }
}

/*
 * ImageView that passes every touch to a ScaleGestureDetector and scales itself through the view's
 * scale properties. Each pinch step multiplies the current scale, clamps it between 1 and 4, and
 * moves the pivot to the point between the fingers.
 */
package com.jd.lib.story.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放的图片：在手指中点处放大（1 到 4 倍），restoreInitScale 回到初始大小
 */
public class StanScalableImageView extends ImageView {
	private static final float MAX_SCALE = 4f;
	private final ScaleGestureDetector mScaleDetector;

	public StanScalableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Example: at 3.5 a factor of 1.2 gives 4.2, clamped to 4; at 3 a factor of 0.2
				// gives 0.6, clamped to 1.
				float scale = Math.max(1f, Math.min(MAX_SCALE, getScaleX() * detector.getScaleFactor()));
				setPivotX(detector.getFocusX());
				setPivotY(detector.getFocusY());
				setScaleX(scale);
				setScaleY(scale);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mScaleDetector.onTouchEvent(event);
		// During a pinch the event is consumed; otherwise the normal ImageView handling runs.
		return mScaleDetector.isInProgress() || super.onTouchEvent(event);
	}

	/**
	 * Only the scale is reset; the pivot stays where the last pinch left it.
	 */
	public void restoreInitScale() {
		setScaleX(1f);
		setScaleY(1f);
	}
}

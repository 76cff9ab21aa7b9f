/*
 * Draws a slanted light strip over a view at a horizontal offset that an animator moves through
 * setGradientX. Each offset change invalidates the view to request a redraw. performSetUp must run
 * before animating: it fixes how far the strip's top leans right of its bottom, and it fires the
 * setup callback. onDraw draws only while running is true and the offset is non-negative.
 */
package com.weltetia.app.mall.home.floor.animation.shimmer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * ShimmerDrawer used for draw the flash animation.
 *
 */
public class ShimmerDrawer {

	private final double angleRadians = Math.toRadians(30);

	private View view;
	private Paint paint;
	private Drawable drawable;

	private float gradientOffset;
	private float stripOffset = 10.0F;

	private boolean running;
	private boolean setUp;
	private SetupCallback setupCallback;


	// ------------------------------------------------------------------------
	// strip bounding box fields
	// ShimmerDrawer draws a rotated gradient strip whose extent depends on
	// the following fields plus the rotation angle
	private final float stripWidth = DPIUtil.getWidth() * 30 / 1242.0F;
	/**
	 * Worked example: on a screen 1080 wide, the strip is 1080*30/1242 ≈ 26.1 wide with a half
	 * width of 13.0, and its gradient spans about 22.6 across and 13.0 down at 30 degrees.
	 */
	private final float halfStripWidth = stripWidth / 2;
	private float stripDx = (float) (stripWidth * Math.cos(angleRadians));
	private float stripDy = (float) (stripWidth * Math.sin(angleRadians));
	private float topY = 0.0F;

	private float bottomY = 0.0F;

	// ------------------------------------------------------------------------

	public ShimmerDrawer(View view, Paint paint) {
		this.view = view;
		this.paint = new Paint();
		this.paint.setColor(Color.WHITE);
		this.paint.setStrokeWidth(stripWidth + 10);
	}

	public float getGradientX() {
		return gradientOffset;
	}

	/**
	 * Sets the gradient offset and invalidates the view
	 */
	public void setGradientX(float gradientOffset) {
		this.gradientOffset = gradientOffset;
		view.invalidate();
	}

	public boolean isRunning() {
		return running;
	}

	public void setRunning(boolean running) {

		this.running = running;
	}

	public boolean isSetUp() {
		return setUp;
	}

	/**
	 * The callback will be called once {@link #performSetUp()} runs for the
	 * first time.
	 */
	public void setAnimationSetupCallback(SetupCallback callback) {
		this.setupCallback = callback;
	}

	public void performSetUp() {
		// This runs only once; later calls do nothing, so the callback fires at most once per
		// drawer.
		if (!this.setUp) {
			this.setUp = true;
			int height;
			if (topY != bottomY) {
				height = (int) (bottomY - topY + 20);
			} else {
				height = view.getHeight();
				height = 20 + height;
			}
			// The lean is the height plus 20, times tan 30°. For example, a view 100 high gives
			// 120 × 0.577 ≈ 69.3.
			stripOffset = (float) (height * Math.tan(angleRadians));
			if (setupCallback != null) {
				setupCallback.onSetUp(view);
			}
		}
	}

	public void onDraw(Canvas canvas) {

		// When not running, or with a negative offset, nothing is drawn, so the redraw after the
		// animation ends clears the strip.
		if (!running || gradientOffset < 0) {
			return;
		}

		float stripEndX = gradientOffset + stripOffset;
		float stripStartX = stripEndX - halfStripWidth;
		float childHeight = view.getHeight();
		float canvasY1 = 0;
		if (drawable != null) {
			canvas.save();
			if (topY != bottomY) {
				canvasY1 = topY;
			}
			canvas.translate(gradientOffset, canvasY1);
			drawable.draw(canvas);
			canvas.restore();
		} else {
			if (topY != bottomY) {
				canvasY1 = topY;
				childHeight = bottomY;
			}
			Shader shader = new LinearGradient(stripStartX, 0.0F,
					stripStartX + stripDx, stripDy, new int[]{0xFFFFFF, 0xCCFFFFFF, 0xFFFFFF},
					new float[]{0.0F, 0.5F, 1}, Shader.TileMode.CLAMP);
			paint.setShader(shader);
			// The line runs from 10 below the bottom at the offset up to 10 above the top at
			// offset plus lean. For example, offset 50 and lean 69.3 on a view 100 high give (50,
			// 110) to (119.3, -10).
			canvas.drawLine(gradientOffset, childHeight + 10, stripEndX, canvasY1 - 10, paint);
		}
	}

	public interface SetupCallback {

		void onSetUp(View target);
	}
}

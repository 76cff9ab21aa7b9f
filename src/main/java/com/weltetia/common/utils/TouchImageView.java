/*
 * Shows one image in a view and lets the user pan it, pinch-zoom it and fling it, then animates it
 * back inside the view and back to a scale between 1 and 3 once the gesture ends. Every touch
 * event goes to two consumers: TouchDispatcher, which turns single-finger taps, scrolls, flings
 * and press/release into ImageGestureListener calls, and MultiTouchTracker, which reads the state
 * through findTarget and applyTransform and pushes new center and zoom values back through
 * onGestureStart, onTransform and onGestureEnd. Both paths change the same ImageState and the
 * shared Scroller and ZoomAnimator. onDraw lazily lays the image out, draws it, then advances
 * those animations and posts another frame while either is running.
 */
package com.weltetia.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class TouchImageView extends View implements MultiTouchTracker.TouchTarget<TouchImageView.ImageState> {
	private ImageState image = null;

	/**
	 * Built with this view as its target, so the tracker calls back into findTarget,
	 * applyTransform and the gesture callbacks below.
	 */
	private MultiTouchTracker<ImageState> multiTouchTracker = new MultiTouchTracker<>(this);
	private MultiTouchTracker.TouchPointerState touchPointerState = new MultiTouchTracker.TouchPointerState();
	private boolean overlayEnabled = false;
	/**
	 * Bit flags read by applyTransform: with the value 1, bit 1 is set (stopAt1X true) and bit 2
	 * is clear (enableX true, enableY false).
	 */
	private int fitMode = 1;
	/**
	 * Drives the image center for three animations: snapping back into bounds, panning during
	 * zoomTo, and flinging.
	 */
	private Scroller mScroller;
	private final static Interpolator sInterpolator = new QuintOutInterpolator();
	private ZoomAnimator zoomAnimator = new ZoomAnimator();
	/**
	 * True while the multi-touch tracker owns a gesture; onScroll2 and onFling2 do nothing while
	 * it is set.
	 */
	private boolean dragging = false;
	/**
	 * Tells computeAnimation to apply Scroller positions through moveCenterInBounds, which clamps
	 * at the edges, instead of setTransformIfExact.
	 */
	private boolean isFling = false;
	private final TouchDispatcher touchDispatcher;
	OnImageTapListener tapListener;

	public interface OnImageTapListener {
		void onImageTap();
	}

	@Override
	public ImageState findTarget(MultiTouchTracker.TouchPointerState touchPointerState) {
		// There is only one image, so the pointer is ignored and every touch targets it.
		return this.getImage(touchPointerState);
	}

	/**
	 * Keeps the rule that minX..maxX equals centerX ± (width / 2) * scaleX, and likewise on the Y
	 * axis. width / 2 is integer division, so a 101-pixel bitmap counts as 100 wide. Example:
	 * width 200, scale 2, center 540 gives half 200 and bounds 340..740.
	 */
	public class ImageState {
		TouchImageView view;
		private Bitmap bitmap;
		private Drawable drawable;
		public float centerX;
		public float centerY;
		public float scaleX;
		public float scaleY;
		public int width;
		public int height;
		public int viewWidth;
		public int viewHeight;
		public float minX;
		public float maxX;
		public float minY;
		public float maxY;

		/**
		 * Runs on every draw but does its work only once the view has a positive size. If the view
		 * has not been laid out yet, the sizes stay 0 and the next draw tries again. The bitmap
		 * field must be non-null here.
		 */
		public void load() {
			if (this.viewWidth > 0 && this.viewHeight > 0) {
				return;
			}

			this.viewWidth = this.view.getWidth();
			this.viewHeight = this.view.getHeight();
			int bitWidth = this.bitmap.getWidth();
			int bitHeight = this.bitmap.getHeight();

			float centerX = this.viewWidth / 2;
			float centerY = this.viewHeight / 2;
			float scaleX = 1.0f;
			float scaleY = 1.0f;

			// Clamping the start scale of 1.0 leaves it unchanged. It uses the same limits as
			// setTransform.
			scaleY = Math.max(0.5f, Math.min(3.3000002F, scaleY));
			scaleX = Math.max(0.5f, Math.min(3.3000002F, scaleX));
			if (scaleX != scaleY) { // keep the scale uniform
				scaleX = scaleY;
			}

			float minX, maxX, minY, maxY;
			float halfImageWidth = bitWidth / 2 * scaleX;
			float halfImageHeigth = bitHeight / 2 * scaleY;
			minX = centerX - halfImageWidth;
			maxX = centerX + halfImageWidth;
			minY = centerY - halfImageHeigth;
			maxY = centerY + halfImageHeigth;

			this.centerX = centerX;
			this.scaleX = scaleX;
			this.minX = minX;
			this.maxX = maxX;
			this.width = bitWidth;
			this.centerY = centerY;
			this.scaleY = scaleY;
			this.minY = minY;
			this.maxY = maxY;
			this.height = bitHeight;
		}

		// true when the scaled image covers the view on at least one axis
		private boolean exceedsView() {
			// Used by onFling2, so a fling only starts when the image overflows the view and
			// covers it edge to edge on the X axis or on the Y axis.
			float imageAreaWidth = this.width / 2 * this.scaleX;
			float imageAreaHeight = this.height / 2 * this.scaleY;
			boolean coversWidth = imageAreaWidth * 2.0F > (float) this.viewWidth
					&& this.centerX - imageAreaWidth <= 0.0F
					&& this.centerX + imageAreaWidth >= (float) this.viewWidth;
			return (imageAreaHeight * 2.0F <= (float) this.viewHeight
					|| this.centerY - imageAreaHeight > 0.0F
					|| this.centerY + imageAreaHeight < (float) this.viewHeight)
					&& !coversWidth ? false : true;
		}

		/**
		 * Each axis is updated on its own, and only when the image stays wider than the view and
		 * still covers both view edges at the new center. Example: view 1000 wide, bitmap 1000 at
		 * scale 2 gives a half-width of 1000, so x is accepted only within 0..1000. Returns true
		 * if either axis moved.
		 */
		public boolean moveCenterInBounds(float x, float y) {
			float imageAreaWidth = this.width / 2 * this.scaleX;
			float imageAreaHeight = this.height / 2 * this.scaleY;
			boolean moved = false;

			if (imageAreaWidth * 2.0F > (float) this.viewWidth
					&& x - imageAreaWidth <= 0.0F
					&& x + imageAreaWidth >= (float) this.viewWidth) {
				this.centerX = x;
				this.minX = x - imageAreaWidth;
				this.maxX = x + imageAreaWidth;
				moved = true;
			}

			if (imageAreaHeight * 2.0F > (float) this.viewHeight
					&& y - imageAreaHeight <= 0.0F
					&& y + imageAreaHeight >= (float) this.viewHeight) {
				this.centerY = y;
				this.minY = y - imageAreaHeight;
				this.maxY = y + imageAreaHeight;
				moved = true;
			}

			return moved;
		}

		// moves vertically only if the horizontal move was possible
		public boolean moveCenterSnap(float x, float y) {
			// The result reflects only the horizontal move. An image that is not wider than the
			// view therefore never pans, and false makes onScroll2 zoom back to 1.
			float imageAreaWidth = this.width / 2 * this.scaleX;
			float imageAreaHeight = this.height / 2 * this.scaleY;
			boolean moved = false;

			if (imageAreaWidth * 2.0F > (float) this.viewWidth
					&& x - imageAreaWidth <= 0.0F
					&& x + imageAreaWidth >= (float) this.viewWidth) {
				this.centerX = x;
				this.minX = x - imageAreaWidth;
				this.maxX = x + imageAreaWidth;
				moved = true;
			}

			if (moved
					&& imageAreaHeight * 2.0F > (float) this.viewHeight
					&& y - imageAreaHeight <= 0.0F
					&& y + imageAreaHeight >= (float) this.viewHeight) {
				this.centerY = y;
				this.minY = y - imageAreaHeight;
				this.maxY = y + imageAreaHeight;
			}

			return moved;
		}

		/**
		 * Scale is clamped to 0.5..3.3000002 and Y wins when the two differ, so 5 becomes
		 * 3.3000002. The center is not constrained. Always returns true.
		 */
		public boolean setTransform(float centerX, float centerY, float scaleX,
				float scaleY) {
			scaleY = Math.max(0.5f, Math.min(3.3000002F, scaleY));
			scaleX = Math.max(0.5f, Math.min(3.3000002F, scaleX));
			if (scaleX != scaleY) { // keep the scale uniform
				scaleX = scaleY;
			}

			float imageAreaWidth = this.width / 2 * scaleX;
			float imageAreaHeight = this.height / 2 * scaleY;
			this.centerX = centerX;
			this.scaleX = scaleX;
			this.minX = (centerX - imageAreaWidth);
			this.maxX = (centerX + imageAreaWidth);
			this.centerY = centerY;
			this.scaleY = scaleY;
			this.minY = (centerY - imageAreaHeight);
			this.maxY = (centerY + imageAreaHeight);

			return true;
		}

		// applies the transform only if the scales are already within limits
		private boolean setTransformIfExact(float x, float y, float scaleX,
				float scaleY) {
			// If either scale was out of range, the whole frame is dropped, including the center,
			// and the state is left unchanged.
			boolean applied;
			float clampedY = Math.max(0.5f, Math.min(3.3000002F, scaleY));
			float clampedX = Math.max(0.5f, Math.min(3.3000002F, scaleX));

			if (clampedX == scaleX && clampedY == scaleY) {
				if (clampedX != clampedY) { // keep the scale uniform
					clampedX = clampedY;
				}

				float imageAreaWidth = this.width / 2 * clampedX;
				float imageAreaHeight = this.height / 2 * clampedY;
				this.centerX = x;
				this.scaleX = clampedX;
				this.minX = (x - imageAreaWidth);
				this.maxX = (x + imageAreaWidth);
				this.centerY = y;
				this.scaleY = clampedY;
				this.minY = (y - imageAreaHeight);
				this.maxY = (y + imageAreaHeight);
				applied = true;
			} else {
				applied = false;
			}

			return applied;
		}

		/**
		 * Edges count as inside.
		 */
		public boolean containsPoint(float x, float y) {
			return x >= this.minX && x <= this.maxX && y >= this.minY
					&& y <= this.maxY;
		}

		/**
		 * Latched so onBitmapMissing fires once per missing spell, and cleared as soon as a live
		 * bitmap is seen again.
		 */
		boolean drawableMissing;

		/**
		 * A drawable counts as present only when it is a BitmapDrawable whose bitmap is non-null
		 * and not recycled.
		 */
		private void checkDrawable() {
			if (this.drawable != null
					&& this.drawable instanceof BitmapDrawable) {
				Bitmap bitmap = ((BitmapDrawable) this.drawable).getBitmap();

				if (bitmap != null && !bitmap.isRecycled()) {
					this.drawableMissing = false;
				} else if (!this.drawableMissing) {
					this.view.onBitmapMissing();
					this.drawableMissing = true;
				}
			} else if (!this.drawableMissing) {
				this.view.onBitmapMissing();
				this.drawableMissing = true;
			}
		}

		public void draw(Canvas canvas) {
			this.checkDrawable();

			if (!this.drawableMissing) {
				canvas.save();
				// The float bounds are truncated to ints, so the drawn rectangle can differ from
				// the logical one by under a pixel.
				this.drawable.setBounds((int) this.minX, (int) this.minY,
						(int) this.maxX, (int) this.maxY);
				this.drawable.draw(canvas);
				canvas.restore();
			}
		}
	}

	public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Taps, scrolls and flings from the dispatcher reach ImageGestureListener. The Scroller
		// uses the same quintic interpolator as the zoom animation.
		touchDispatcher = new TouchDispatcher(context, new ImageGestureListener());
		mScroller = new Scroller(context, sInterpolator);

		this.initView();
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.initView();
	}

	private void initView() {
		this.setBackgroundColor(Color.WHITE);
	}

	/**
	 * Empty hook, protected so a subclass can react when the drawable has no usable bitmap.
	 */
	protected void onBitmapMissing() {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// load must come before draw so the bounds exist. The animation step runs after drawing,
		// so the state it computes appears on the next frame that it posts.
		if (this.image != null) {
			this.image.load();
			this.image.draw(canvas);
			if (this.overlayEnabled) {
				this.drawOverlay(canvas);
			}

			this.computeAnimation();
		}
	}

	private void drawOverlay(Canvas canvas) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// GestureDetector sees each event before PressTracker, so on release onSingleTap runs
		// before onUp and sets tapHandled in time. Returning true keeps the rest of the gesture
		// coming to this view.
		this.touchDispatcher.onTouchEvent(event);
		this.multiTouchTracker.onTouchEvent(event);
		return true;
	}

	public ImageState getImage(MultiTouchTracker.TouchPointerState cursor) {
		return this.image;
	}

	@Override
	public void applyTransform(ImageState imageState, MultiTouchTracker.TransformReceiver receiver) {
		// Reports the current center and scale to the tracker along with the fitMode flags.
		// Because scaleX and scaleY are kept equal, their average is just the scale.
		float imageX = imageState.centerX;
		float imageY = imageState.centerY;
		boolean enableX = (this.fitMode & 2) == 0;
		float scale = (imageState.scaleX + imageState.scaleY) / 2.0F;
		boolean enableY = (this.fitMode & 2) != 0;
		float scaleX = imageState.scaleX;
		float scaleY = imageState.scaleY;
		boolean stopAt1X = (this.fitMode & 1) != 0;
		receiver.set(imageX, imageY, enableX, scale, enableY, scaleX, scaleY,
				stopAt1X);
	}

	// starts a scroll that brings the image back into the view; true if one was started
	private boolean snapToBounds() {
		// Each axis is handled on its own. An image narrower than the view is centered. Otherwise
		// a gap at the far edge is closed by moving right or down, and a gap at the near edge by
		// moving left or up. Example: view 1000, minX 100, maxX 1300, center 700 gives a target of
		// 700 - 100 = 600.
		boolean started = true;
		int startX = (int) this.image.centerX;
		int startY = (int) this.image.centerY;
		int targetX;
		boolean moveX;
		if (this.image.maxX - this.image.minX < (float) this.image.viewWidth) {
			targetX = this.image.viewWidth / 2;
			moveX = true;
		} else if (this.image.maxX < (float) this.image.viewWidth) {
			targetX = (int) (this.image.centerX + ((float) this.image.viewWidth - this.image.maxX));
			moveX = true;
		} else if (this.image.minX > 0.0F) {
			targetX = (int) (this.image.centerX + -this.image.minX);
			moveX = true;
		} else {
			targetX = startX;
			moveX = false;
		}

		int targetY;
		boolean moveY;
		if (this.image.maxY - this.image.minY < (float) this.image.viewHeight) {
			targetY = this.image.viewHeight / 2;
			moveY = true;
		} else if (this.image.maxY < (float) this.image.viewHeight) {
			targetY = (int) (this.image.centerY + ((float) this.image.viewHeight - this.image.maxY));
			moveY = true;
		} else if (this.image.minY > 0.0F) {
			targetY = (int) (this.image.centerY + -this.image.minY);
			moveY = true;
		} else {
			targetY = startY;
			moveY = false;
		}

		int deltaX = targetX - startX;
		int deltaY = targetY - startY;
		// When an axis has no move, its target equals its start, so a scroll starts only when
		// deltaX or deltaY is nonzero.
		if ((!moveX && !moveY || deltaX == 0) && deltaY == 0) {
			started = false;
		} else {
			// Cancels any fling or earlier snap so the 600 ms scroll starts from the current
			// center.
			this.mScroller.forceFinished(true);
			this.mScroller
					.startScroll(startX, startY, moveX ? deltaX : 0, moveY ? deltaY : 0,
							600);
		}

		return started;
	}

	/**
	 * Combines this frame's scale from ZoomAnimator with its center from Scroller. Values not
	 * being animated keep their current ones.
	 */
	private void computeAnimation() {
		float centerX = this.image.centerX;
		float centerY = this.image.centerY;
		float scaleX = this.image.scaleX;
		float scaleY = this.image.scaleY;
		boolean animating = false;

		if (this.zoomAnimator.advance(SystemClock.uptimeMillis())) {
			scaleY = this.zoomAnimator.currentScale;
			scaleX = scaleY;
			animating = true;
		}

		if (!this.mScroller.isFinished() && this.mScroller.computeScrollOffset()) {
			animating = true;
			centerX = (float) this.mScroller.getCurrX();
			centerY = (float) this.mScroller.getCurrY();
		}

		if (animating) {
			if (!this.isFling) {
				this.image.setTransformIfExact(centerX, centerY, scaleX, scaleY);
				ViewCompat.postInvalidateOnAnimation(this);
			} else if (this.image.moveCenterInBounds(centerX, centerY)) {
				ViewCompat.postInvalidateOnAnimation(this);
			} else {
				this.isFling = false;
				this.mScroller.abortAnimation();
			}
		} else {
			// Nothing is running, so all animation state is cleared. This also ends a fling whose
			// Scroller has finished.
			this.isFling = false;
			this.mScroller.abortAnimation();
			this.zoomAnimator.reset();
		}
	}

	/**
	 * During a pinch the scale may reach 0.5..3.3. Here it springs back into 1..3 over mDuration,
	 * which is 600 at first and 300 after any zoomTo. Example: 3.2 animates to 3.0. The snap and
	 * the zoom run together.
	 */
	void settleZoom() {
		if (this.image != null) {
			boolean changed = this.snapToBounds();

			if (this.image.scaleX > 3.0f) {
				changed = true;
				this.zoomAnimator.setRange(this.image.scaleX, 3.0f);
				this.zoomAnimator.start();
			} else if (this.image.scaleX < 1.0f) {
				changed = true;
				this.zoomAnimator.setRange(this.image.scaleX, 1.0f);
				this.zoomAnimator.start();
			}

			if (changed) {
				ViewCompat.postInvalidateOnAnimation(this);
			}
		}

	}

	@Override
	public boolean onGestureStart(float x, float y) {
		// Hands panning to the tracker until onGestureEnd.
		this.dragging = true;
		return true;
	}

	@Override
	public boolean onTransform(float x, float y, float zoom) {
		// x and y become the new center, and zoom sets both scales after clamping.
		if (this.image != null && this.image.setTransform(x, y, zoom, zoom)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}

		return true;
	}

	@Override
	public void onGestureEnd() {
		this.dragging = false;
		this.settleZoom();
	}

	/**
	 * A target outside the image is first clamped to its edges. Scale and center then animate
	 * together over 300 ms toward zoom and the point.
	 */
	private void zoomTo(float x, float y, float zoom) {
		if (this.image != null) {
			if (!this.image.containsPoint(x, y)) {
				x = Math.max(this.image.minX, Math.min(x, this.image.maxX));
				y = Math.max(this.image.minY, Math.min(y, this.image.maxY));
			}

			this.zoomAnimator.setRange(this.image.scaleX, zoom);
			int startX = (int) this.image.centerX;
			int startY = (int) this.image.centerY;
			int deltaX = (int) x - startX;
			int deltaY = (int) y - startY;
			this.zoomAnimator.mDuration = 300;
			this.zoomAnimator.start();

			if (deltaX != 0 || deltaY != 0) {
				this.mScroller.forceFinished(true);
				this.mScroller.startScroll(startX, startY, deltaX, deltaY, 300);
			}

			ViewCompat.postInvalidateOnAnimation(this);
		}

	}

	/**
	 * Time-based tween of a single scale value. mStartTime works as a state: -2 idle, -1 started,
	 * any other value is the time of the first frame.
	 */
	class ZoomAnimator {
		private float startScale;
		private float endScale;
		public float currentScale;
		private Interpolator mInterpolator;
		public long mStartTime = -2L;
		public int mDuration = 600;

		public ZoomAnimator() {
			this.setInterpolator(TouchImageView.sInterpolator);
		}

		public void setRange(float start, float end) {
			this.startScale = start;
			this.endScale = end;
			this.currentScale = this.startScale;
			this.mStartTime = -2L;
		}

		public void setInterpolator(Interpolator interpolator) {
			this.mInterpolator = interpolator;
		}

		public void start() {
			// Leaving -1 lets the first advance call take its own frame time as the start, so no
			// time passes before drawing.
			this.mStartTime = -1L;
		}

		public void reset() {
			this.mStartTime = -2L;
		}

		// -2 means idle, -1 means started but not yet timed
		public boolean advance(long uptimeMillis) {
			boolean running = false;

			if (this.mStartTime != -2L) {
				if (this.mStartTime == -1L) {
					this.mStartTime = uptimeMillis;
				}

				// Example: duration 600 and 300 ms elapsed gives progress 0.5 before
				// interpolation.
				int elapsed = (int) (uptimeMillis - this.mStartTime);
				float progress = this.clamp((float) elapsed / (float) this.mDuration, 0.0F, 1.0F);
				if (this.mInterpolator != null) {
					progress = this.mInterpolator.getInterpolation(progress);
				}

				// Clamping between start and end holds the value in range even if the interpolator
				// overshoots. Example: 3.2 to 3.0 at progress 0.5 gives 3.1.
				this.currentScale = this.clamp(this.startScale + progress * (this.endScale - this.startScale),
						this.startScale > this.endScale ? this.endScale : this.startScale,
						this.startScale > this.endScale ? this.startScale : this.endScale);

				// On the last frame the end scale is computed, but the animator goes idle and
				// advance returns false.
				if (elapsed >= this.mDuration) {
					this.mStartTime = -2L;
				}

				running = this.mStartTime != -2L;
			}

			return running;
		}

		float clamp(float value, float start, float end) {
			return value > end ? end : (value < start ? start : value);
		}
	}

	/**
	 * Turns raw MotionEvents into GestureCallback calls: GestureDetector handles taps, scrolls and
	 * flings, and PressTracker handles press and release.
	 */
	static class TouchDispatcher {
		private final GestureCallback callback;
		private final GestureDetector mGestureDetector;
		private final TouchDispatcher.PressTracker pressTracker;

		public TouchDispatcher(Context context, GestureCallback callback) {
			this.callback = callback;
			this.mGestureDetector = new GestureDetector(context, new GestureAdapter());
			this.pressTracker = new TouchDispatcher.PressTracker();
		}

		public void onTouchEvent(MotionEvent event) {
			this.mGestureDetector.onTouchEvent(event);
			this.pressTracker.onTouchEvent(event);
		}

		private class GestureAdapter extends GestureDetector.SimpleOnGestureListener {
			private GestureAdapter() {
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				return TouchDispatcher.this.callback.onSingleTap(e.getX(), e.getY());
			}

			@Override
			public boolean onDoubleTap(MotionEvent event) {
				return TouchDispatcher.this.callback.onDoubleTap2(event.getX(), event.getY());
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2,
					float distanceX, float distanceY) {
				// Passes GestureDetector's per-event distance, which is positive when the finger
				// moves left or up, plus the total offset from the down point.
				return TouchDispatcher.this.callback.onScroll2(distanceX, distanceY, e2.getX() - e1.getX(),
						e2.getY() - e1.getY());
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2,
					float velocityX, float velocityY) {
				return TouchDispatcher.this.callback.onFling2(velocityX, velocityY);
			}
		}

		private class PressTracker {
			private boolean pressed;

			private PressTracker() {
			}

			public void onTouchEvent(MotionEvent event) {
				// Action codes: 0 is down; 1 up, 3 cancel and 5 second-pointer-down all end the
				// press. The pressed flag keeps onDown and onUp paired, so a pinch's second finger
				// triggers onUp.
				switch (MotionEventCompat.getActionMasked(event)) {
				case 0:
					if (!this.pressed) {
						this.pressed = true;
						TouchDispatcher.this.callback.onDown(event.getX(), event.getY());
					}
					break;
				case 1:
				case 3:
				case 5:
					if (this.pressed) {
						this.pressed = false;
						TouchDispatcher.this.callback.onUp();
					}
					break;
				case 2:
				case 4:
				default:
					break;
				}
			}
		}
	}

	private class ImageGestureListener implements GestureCallback {
		/**
		 * Set by a single tap so the onUp from the same release skips snapToBounds.
		 */
		private boolean tapHandled;

		private ImageGestureListener() {
			this.tapHandled = false;
		}

		@Override
		public boolean onSingleTap(float x, float y) {
			this.tapHandled = true;
			if (TouchImageView.this.tapListener != null) {
				TouchImageView.this.tapListener.onImageTap();
			}
			return true;
		}

		@Override
		public boolean onDoubleTap2(float x, float y) {
			return true;
		}

		@Override
		public boolean onScroll2(float x, float y, float x2, float y2) {
			if (!TouchImageView.this.dragging && TouchImageView.this.image != null) {
				float centerX = TouchImageView.this.image.centerX;
				float centerY = TouchImageView.this.image.centerY;

				// Subtracting the scroll distance moves the image with the finger, plus a
				// half-pixel offset.
				if (TouchImageView.this.image.moveCenterSnap(centerX + (-x + 0.5F), centerY + (-y + 0.5F))) {
					ViewCompat.postInvalidateOnAnimation(TouchImageView.this);
				} else {
					// When panning is no longer possible, the image zooms back to scale 1 at the
					// view center and the parent may intercept again, so an enclosing view can
					// take over the drag.
					TouchImageView.this.zoomTo(TouchImageView.this.image.viewWidth / 2, TouchImageView.this.image.viewHeight / 2, 1.0F);
					TouchImageView.this.getParent().requestDisallowInterceptTouchEvent(false);
				}
			}

			return true;
		}

		@Override
		public boolean onFling2(float vx, float vy) {
			if (!TouchImageView.this.dragging && TouchImageView.this.image != null && TouchImageView.this.image.exceedsView()) {
				TouchImageView.this.mScroller.forceFinished(true);
				// Velocity is cast to int and then halved. The bounds are unlimited because
				// computeAnimation stops the fling through moveCenterInBounds.
				TouchImageView.this.mScroller.fling((int) TouchImageView.this.image.centerX, (int) TouchImageView.this.image.centerY, (int) vx / 2, (int) vy / 2, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
				TouchImageView.this.isFling = true;
				ViewCompat.postInvalidateOnAnimation(TouchImageView.this);
			}

			return true;
		}

		@Override
		public void onDown(float x, float y) {
			// Keeps the parent from stealing the drag while a finger is down. onUp undoes this.
			TouchImageView.this.getParent().requestDisallowInterceptTouchEvent(true);
		}

		@Override
		public void onUp() {
			TouchImageView.this.getParent().requestDisallowInterceptTouchEvent(false);
			if (this.tapHandled) {
				this.tapHandled = false;
			} else if (TouchImageView.this.image != null && TouchImageView.this.snapToBounds()) {
				ViewCompat.postInvalidateOnAnimation(TouchImageView.this);
			}
		}
	}

	interface GestureCallback {
		boolean onSingleTap(float x, float y);

		boolean onDoubleTap2(float x, float y);

		/**
		 * distanceX and distanceY are since the last scroll event, while totalX and totalY are
		 * since the down point.
		 */
		boolean onScroll2(float distanceX, float distanceY, float totalX, float totalY);

		boolean onFling2(float velocityX, float velocityY);

		void onDown(float x, float y);

		void onUp();
	}
}

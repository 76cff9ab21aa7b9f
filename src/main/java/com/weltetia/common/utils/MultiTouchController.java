/*
 * Turns MotionEvents into two-point touch samples and runs a NONE/DRAG/ZOOM state machine that
 * reports the gesture to a TouchListener. The multi-pointer MotionEvent methods are looked up by
 * reflection once in the static initializer, and multiTouchSupported records whether every lookup
 * succeeded. onTouchEvent replays each historical sample and then the current one through static
 * scratch arrays into pushMotionSample. pushMotionSample swaps two TouchSample buffers so
 * prevPoint keeps the previous sample, then processGestureState compares the two to change mode.
 * In ZOOM, once samples settle past holdDeadline, a focus and span rebuilt from offsets and ratios
 * saved at the last baseline are sent to onTransform.
 */
package com.weltetia.common.utils;

import android.view.MotionEvent;

import com.weltetia.corelib.utils.Log;

import java.lang.reflect.Method;

@SuppressWarnings("deprecation")
public class MultiTouchController<T>
{
	/**
	 * True only when all eight reflective method lookups in the static initializer succeeded;
	 * being final, it is fixed once the class is loaded.
	 */
	public static final boolean multiTouchSupported;
	private static Method getPointerCountMethod;
	private static Method getPointerIdMethod;
	private static Method getPressureMethod;
	private static Method getHistoricalXMethod;
	private static Method getHistoricalYMethod;
	private static Method getHistoricalPressureMethod;
	private static Method getXMethod;
	private static Method getYMethod;
	/**
	 * Default values for the two action constants; the static initializer replaces them with the
	 * real MotionEvent fields when they can be read.
	 */
	private static int ACTION_POINTER_UP = 6;
	private static int ACTION_POINTER_INDEX_SHIFT = 8;

	/**
	 * Scratch buffers shared by every controller instance because they are static; each pass of
	 * onTouchEvent refills them before handing them to pushMotionSample, and they hold 20
	 * pointers.
	 */
	private static final float[] touchX;
	private static final float[] touchY;
	private static final float[] touchPressure;

	private static final int[] touchPointerIds;
	/**
	 * Target returned by listener.findTarget on a press; it is not cleared on release, only
	 * replaced by the next press in NONE.
	 */
	private T selectedObject = null;
	TouchListener<T> listener;

	/**
	 * Filled by listener.applyTransform in updateTransformFromTarget, then read for scale, focus
	 * and spans.
	 */
	private TransformState touchState = new TransformState();

	/**
	 * With singlePointAllowed false, a lone pointer is not consumed while idle; once a gesture is
	 * under way every event is handled.
	 */
	public MultiTouchController(TouchListener<T> listener,
			boolean singlePointAllowed)
	{
		this.singlePointAllowed = singlePointAllowed;
		this.listener = listener;
	}

	public MultiTouchController(TouchListener<T> listener)
	{
		this(listener, true);
	}

	/**
	 * Gesture state: NONE until a press finds a target, DRAG with one pointer, ZOOM with two or
	 * more.
	 */
	private int mMode = NONE;
	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	/**
	 * Centre, span, per-axis distance and angle of currPoint captured by refreshCurrentMetrics;
	 * the spans are clamped to minimums so the ratios below never divide by less than 21.3 or 30.
	 */
	private float curX;
	private float curY;
	private float baseSpan;
	private float baseSpanX;
	private float baseSpanY;
	private float baseRotation;
	/**
	 * downTime is the event time of the last mode change or large jump; holdDeadline is downTime
	 * on entering DRAG from NONE and downTime + 20 ms otherwise.
	 */
	private long downTime;
	private long holdDeadline;
	private boolean singlePointAllowed;

	/**
	 * Relations between the finger centre and span and the target's transform, set by
	 * updateTransformFromTarget and used in ZOOM to rebuild focus and span from later samples.
	 */
	private float focusOffsetX;
	private float focusOffsetY;
	private float scaleRatio;
	private float spanRatioX;
	private float spanRatioY;

	/**
	 * Two buffers swapped on each push, so prevPoint holds the sample before currPoint without
	 * allocating per event.
	 */
	private TouchSample currPoint = new TouchSample();
	private TouchSample prevPoint = new TouchSample();

	/**
	 * Handle touch event. MotionEvent is taken as touch event when it comes to
	 * View.
	 * 
	 * @param event
	 *            Motion data
	 * @return true to consume touch event, false to ignore it.
	 */
	public boolean onTouchEvent(MotionEvent
	event)
	{
		try
		{
			// The pointer count comes from getPointerCount by reflection when available; otherwise
			// every event is treated as single-pointer.
			int np = Integer.valueOf(multiTouchSupported
					&& getPointerCountMethod != null ? ((Integer)getPointerCountMethod
					.invoke(event)) : 1);
			// Returning false here leaves a lone finger to the view while no gesture is active.
			if (mMode == NONE && !singlePointAllowed)
			{
				if (np == 1)
				{
					return false;
				}
			}
			
			int action = event.getAction();
			int n = event.getHistorySize();
			// Runs n+1 passes: indexes 0..n-1 replay the batched historical samples in order, and
			// the last pass (i == n) uses the current coordinates.
			for (int i = 0; i <= n; i++)
			{
				boolean historical = (i < n);
				if (multiTouchSupported && np != 1)
				{
					// Reads no more pointers than the scratch arrays can hold.
					int count = Math.min(np, touchX.length);
					for (int j = 0; j < count; j++)
					{
						int pointerId = ((getPointerIdMethod != null) ? ((Integer)getPointerIdMethod
								.invoke(event,j)) : j);
						touchPointerIds[j] = pointerId;
						// Replayed samples use the historical getters with (pointer index, history
						// index); the last pass uses the current per-pointer getters.
						Float xValue = Float.valueOf(historical ? ((Float)getHistoricalXMethod
								.invoke(event, new Object[] { Integer.valueOf(j),
										Integer.valueOf(i) })).floatValue()
								: ((Float)getXMethod.invoke(event,j)).floatValue());
						Float yValue = Float.valueOf(historical ? ((Float)getHistoricalYMethod
								.invoke(event, new Object[]{Integer.valueOf(j),
								Integer.valueOf(i)})).floatValue()
								: ((Float)getYMethod.invoke(event,j)).floatValue());
						Float pressureValue = Float.valueOf(historical ? ((Float)getHistoricalPressureMethod
								.invoke(event, new Object[]{Integer.valueOf(j),
								Integer.valueOf(i)})).floatValue()
								: ((Float)getPressureMethod.invoke(event,j)).floatValue());
						touchX[j] = xValue.floatValue();
						touchY[j] = yValue.floatValue();
						touchPressure[j] = pressureValue.floatValue();
					}
				} else
				{
					// The single-pointer path uses only the plain getters, so it also works when
					// the reflective lookups failed.
					touchX[0] = historical ? event.getHistoricalX(i) : event
							.getX();
					touchY[0] = historical ? event.getHistoricalY(i) : event
							.getY();
					touchPressure[0] = historical ? event
							.getHistoricalPressure(i) : event.getPressure();
				}

				// Historical samples are always passed as ACTION_MOVE and pressed; the current
				// sample counts as released on ACTION_UP, ACTION_CANCEL or a pointer-up. Example:
				// with shift 8 the mask is 0xFF, so a pointer-up for index 1 (0x106) masks to 6,
				// which equals ACTION_POINTER_UP.
				pushMotionSample(np, touchX, touchY, touchPressure,
						touchPointerIds, historical ? MotionEvent.ACTION_MOVE
								: action,
						!historical
								&& (action == MotionEvent.ACTION_UP
								|| ((action & ((1 << ACTION_POINTER_INDEX_SHIFT) - 1)) == ACTION_POINTER_UP)
								|| action == MotionEvent.ACTION_CANCEL) ? false
								: true,
						historical ? event.getHistoricalEventTime(i) : event
								.getEventTime());
			}

			return true;
		} catch (Exception e)
		{
			// Any reflection or listener failure is logged, and the event is reported as not
			// consumed.
			Log.e("MultiTouchController", "onTouchEvent() failed", e);
		}
		return false;
	}

	private void pushMotionSample(int n, float[] x, float[] y,
			float[] pressure, int[] pointerId, int action, boolean pressed,
			long thisTime)
	{
		// Swapping instead of copying makes the old current sample prevPoint, and the former
		// prevPoint buffer is overwritten with the new data.
		TouchSample tmp = prevPoint;
		prevPoint = currPoint;
		currPoint = tmp;
		currPoint
				.update(n, x, y, pressure, pointerId, action, pressed, thisTime);

		processGestureState();
	}

	/**
	 * Asks the listener for the target's current transform and records how the current finger
	 * centre and spans relate to it, so later samples can be turned back into a focus and span.
	 */
	private void updateTransformFromTarget()
	{
		if (selectedObject != null)
		{
			listener.applyTransform(selectedObject, touchState);

			// 获取缩放比例
			float scale = (touchState.scaleEnabled && touchState.scale != 0) ? touchState.scale
					: 1.0f;
			float scaleInv = 1.0f / scale;
			refreshCurrentMetrics();
			// Example: a finger centre at x=300, focusX=100 and scale 2 give focusOffsetX = 0.5 *
			// 200 = 100; the ZOOM branch later rebuilds 300 - 2 * 100 = 100.
			focusOffsetX = scaleInv * (curX - touchState.focusX);
			focusOffsetY = scaleInv * (curY - touchState.focusY);
			// scaleRatio is target scale per pixel of finger span. Example: scale 2 over baseSpan
			// 200 gives 0.01, and a later baseSpan of 300 turns it back into 3.
			scaleRatio = touchState.scale / baseSpan;
			spanRatioX = touchState.spanX / baseSpanX;
			spanRatioY = touchState.spanY / baseSpanY;
		}
	}

	private void onHoldTimeout()
	{

	}

	/**
	 * Disabled features read as 0 before clamping, so a single touch or a disabled scale gives
	 * baseSpan 21.3 and baseSpanX/Y 30.
	 */
	private void refreshCurrentMetrics()
	{
		curX = currPoint.getX();
		curY = currPoint.getY();
		baseSpan = Math.max(21.3f,
				touchState.scaleEnabled ? currPoint.getSpan() : 0);
		baseSpanX = Math.max(30.0f, touchState.spanEnabled ? currPoint
				.getDeltaX() : 0);
		baseSpanY = Math.max(30.0f, touchState.spanEnabled ? currPoint
				.getDeltaY() : 0);
		baseRotation = touchState.rotationEnabled ? currPoint.getAngle() : 0;
	}

	/**
	 * 具体手势的处理函数
	 * 
	 */
	private void processGestureState()
	{
		// 寻找指向的view
		switch (mMode)
		{
			// A press starts DRAG only if the listener reports a target for the sample; otherwise
			// the state stays NONE.
			case NONE:
				if (currPoint.isPressed())
				{
					selectedObject = listener.findTarget(currPoint);
					if (selectedObject != null)
					{
						mMode = DRAG;
						updateTransformFromTarget();
						downTime = currPoint.getEventTime();
						// Because holdDeadline equals downTime here, every later single-pointer
						// DRAG sample fails the deadline check and goes to onHoldTimeout.
						holdDeadline = downTime;
					}
				}
				break;

			case DRAG:

				// A release ends DRAG without onGestureEnd, which only ZOOM sends; a second
				// pointer moves to ZOOM, takes a new baseline and reports the centre through
				// onGestureStart.
				if (!currPoint.isPressed())
				{
					mMode = NONE;
				} else if (currPoint.isMultiTouch())
				{
					mMode = ZOOM;
					updateTransformFromTarget();
					downTime = currPoint.getEventTime();
					holdDeadline = downTime + 20;
					listener.onGestureStart(currPoint.getX(), currPoint.getY());
				} else if (currPoint.getEventTime() < holdDeadline)
				{
					// Within 20 ms of the last baseline, the baseline keeps being re-read instead
					// of reporting a hold.
					updateTransformFromTarget();
				} else
				{
					onHoldTimeout();
				}

				break;

			case ZOOM:

				// A full release ends the gesture with onGestureEnd; dropping to one pressed
				// pointer returns to DRAG with a fresh baseline and deadline.
				if (!currPoint.isMultiTouch() || !currPoint.isPressed())
				{
					if (!currPoint.isPressed())
					{
						mMode = NONE;
						listener.onGestureEnd();
					} else
					{
						mMode = DRAG;
						updateTransformFromTarget();
						downTime = currPoint.getEventTime();
						holdDeadline = downTime + 20;
					}
				} else if (Math.abs(currPoint.getX() - prevPoint.getX()) > 30
						|| Math.abs(currPoint.getY() - prevPoint.getY()) > 30
						|| ((Math.abs(currPoint.getDeltaX()
								- prevPoint.getDeltaX()) * 0.5f) > 40)
						|| ((Math.abs(currPoint.getDeltaY()
								- prevPoint.getDeltaY()) * 0.5f) > 40))
				{

					// A jump between consecutive samples of over 30 px in the centre, or over 80
					// px in either axis distance (half the change above 40), resets the baseline
					// and the 20 ms deadline instead of sending a transform.
					updateTransformFromTarget();
					downTime = currPoint.getEventTime();
					holdDeadline = downTime + 20;

				} else if (currPoint.eventTime < holdDeadline)
				{
					updateTransformFromTarget();
				} else
				{
					onHoldTimeout();

					// Once past the deadline, fresh metrics are combined with the saved offsets
					// and ratios and sent to onTransform, whose return value is ignored.
					if (selectedObject != null)
					{
						float scale = (touchState.scaleEnabled && touchState.scale != 0) ? touchState.scale : 1.0f;
						refreshCurrentMetrics();
						float currentFocusX = curX - scale * focusOffsetX;
						float currentFocusY = curY - scale * focusOffsetY;
						// Example: scaleRatio 0.01 and a new baseSpan of 300 give currentSpan 3,
						// passed as onTransform's scale argument.
						float currentSpan = scaleRatio * baseSpan;
						listener.onTransform(currentFocusX, currentFocusY, currentSpan);
					}

				}
				break;
		}
	}

	/**
	 * Callbacks the controller drives: findTarget on a press while idle, applyTransform each time
	 * a baseline is taken, onGestureStart on entering ZOOM, onTransform on settled ZOOM samples,
	 * onGestureEnd on release from ZOOM.
	 */
	public static interface TouchListener<T>
	{

		public T findTarget(TouchSample touch);

		public void applyTransform(T selectedObject, TransformState outState);

		public boolean onTransform(float focusX,
				float focusY, float scale);

		public boolean onGestureStart(float focusX, float focusY);

		public void onGestureEnd();

	}

	/**
	 * Filled by the listener through set; a zero scale, spanX or spanY is stored as 1, so the
	 * stored values are never zero.
	 */
	public static class TransformState
	{

		private float focusX;
		private float focusY;
		private boolean scaleEnabled;
		private float scale;
		private boolean spanEnabled;
		private float spanX;
		private float spanY;
		private boolean rotationEnabled;

		public void set(float focusX, float focusY, boolean scaleEnabled,
				float scale, boolean spanEnabled, float spanX, float spanY,
				boolean rotationEnabled)
		{
			this.focusX = focusX;
			this.focusY = focusY;
			this.scaleEnabled = scaleEnabled;
			this.scale = (scale != 0.0f ? scale : 1.0f);
			this.spanEnabled = spanEnabled;
			this.spanX = (spanX != 0 ? spanX : 1.0f);
			this.spanY = (spanY != 0 ? spanY : 1.0f);
			this.rotationEnabled = rotationEnabled;
		}
	}

	/**
	 * 一次触摸采样。多点触摸时 getX getY 等数据为前两点的中心位置值。
	 * 
	 */
	public static class TouchSample
	{

		/**
		 * Fixed 20-slot storage; update copies pointCount entries into it, so pointCount must not
		 * exceed 20.
		 */
		private float[] xs = new float[20], ys = new float[20],
				pressures = new float[20];
		private int[] pointerIds = new int[20];
		private int action;
		private int pointerCount;
		private boolean pressed, multiTouch;
		private float centerX, centerY;
		private float centerPressure;
		private float deltaX, deltaY;
		/**
		 * Span, squared span and angle are computed on first use and cached until the next update
		 * clears the flags.
		 */
		private float cachedSpan, cachedSpanSquared, cachedAngle;
		private boolean spanCached;
		private boolean spanComputed, angleComputed;
		private long eventTime;

		/**
		 * Overwrites this sample in place. With two or more pointers, the centre, pressure and
		 * axis distances use only the first two: (0,0) and (30,40) give centre (15,20), deltaX 30
		 * and deltaY 40.
		 */
		private void update(int pointCount, float[] x, float[] y,
				float[] pressure, int[] pointerId, int action, boolean pressed,
				long thisTime)
		{
			this.eventTime = thisTime;
			this.action = action;

			this.pointerCount = pointCount;
			for (int i = 0; i < pointCount; ++i)
			{
				this.xs[i] = x[i];
				this.ys[i] = y[i];
				this.pressures[i] = pressure[i];
				this.pointerIds[i] = pointerId[i];
			}

			this.pressed = pressed;
			this.multiTouch = pointCount >= 2;
			if (multiTouch)
			{
				// 可以通过两点的中心位置来判断各种操作
				centerX = (x[0] + x[1]) * 0.5f;
				centerY = (y[0] + y[1]) * 0.5f;
				centerPressure = (pressure[0] + pressure[1]) * 0.5f;
				deltaX = Math.abs(x[1] - x[0]);
				deltaY = Math.abs(y[1] - y[0]);
			} else
			{
				// 单点就普通获取
				centerX = x[0];
				centerY = y[0];
				centerPressure = pressure[0];
				deltaX = deltaY = 0.0f;
			}

			// Clearing the flags makes the lazy getters recompute from the new points.
			spanCached = angleComputed = spanComputed = false;
		}

		public boolean isMultiTouch()
		{
			return multiTouch;
		}

		public float getDeltaX()
		{
			return multiTouch ? deltaX : 0.0f;
		}

		public float getDeltaY()
		{
			return multiTouch ? deltaY : 0.0f;
		}

		/**
		 * Integer square root built one result bit at a time from bit 15 down, so results stay
		 * below 65536; isqrt(640000) returns 800.
		 */
		private int isqrt(int value)
		{
			int guess = 0;
			int bit = 15;
			do
			{
				int guessSquared = ((guess << 1) + (1 << bit)) << bit--;
				if (value >= guessSquared)
				{
					value -= guessSquared;
					guess += 1 << (bit + 1);
				}
			} while (bit >= 0);
			return guess;
		}

		public float getSpanSquared()
		{
			if (!spanCached)
			{
				cachedSpanSquared = (multiTouch) ? deltaX * deltaX + deltaY
						* deltaY : 0.0f;
				spanCached = true;
			}

			return cachedSpanSquared;
		}

		public float getSpan()
		{
			if (!spanComputed)
			{
				if (!multiTouch)
				{
					cachedSpan = 0.0f;
				} else
				{
					float s = getSpanSquared();
					// Scaling the squared span by 256 before the integer root lets the result over
					// 16 keep 1/16-pixel precision. For deltas 30 and 40, s = 2500, isqrt(640000)
					// = 800 and the span is 50. The span is then raised to at least the larger
					// axis distance.
					cachedSpan = (s != 0) ? isqrt((int) (256 * s)) / 16f : 0.0f;
					if (cachedSpan < deltaX)
						cachedSpan = deltaX;
					if (cachedSpan < deltaY)
						cachedSpan = deltaY;
				}
				spanComputed = true;
			}

			return cachedSpan;
		}

		public float getAngle()
		{
			if (!angleComputed)
			{
				if (!multiTouch)
				{
					cachedAngle = 0.0f;
				} else
				{
					// Angle in radians of the line from the first pointer to the second, in the
					// range -π to π as Math.atan2 returns it.
					cachedAngle = (float) Math.atan2(ys[1] - ys[0], xs[1]
							- xs[0]);
				}
				angleComputed = true;
			}

			return cachedAngle;
		}

		public float getX()
		{
			return centerX;
		}

		public float getY()
		{
			return centerY;
		}

		public boolean isPressed()
		{
			return pressed;
		}

		public long getEventTime()
		{
			return eventTime;
		}
	}

	/**
	 * If any lookup throws, multiTouchSupported becomes false and onTouchEvent uses only the
	 * single-pointer getters.
	 */
	static
	{
		boolean bFlag = true;
		try
		{
			getPointerCountMethod = MotionEvent.class
					.getMethod("getPointerCount");
			getPointerIdMethod = MotionEvent.class.getMethod("getPointerId",
					int.class);
			getPressureMethod = MotionEvent.class.getMethod("getPressure",
					int.class);
			getHistoricalXMethod = MotionEvent.class.getMethod(
					"getHistoricalX", int.class, int.class);
			getHistoricalYMethod = MotionEvent.class.getMethod(
					"getHistoricalY", int.class, int.class);
			getHistoricalPressureMethod = MotionEvent.class.getMethod(
					"getHistoricalPressure", int.class, int.class);
			getXMethod = MotionEvent.class.getMethod("getX", int.class);
			getYMethod = MotionEvent.class.getMethod("getY", int.class);
		} catch (Exception e)
		{
			Log.e("MultiTouchController", "static initializer failed", e);
			bFlag = false;
		}

		multiTouchSupported = bFlag;
		if (multiTouchSupported)
		{
			try
			{
				// The real constants replace the defaults when readable; if a field is missing,
				// the defaults stay.
				ACTION_POINTER_UP = MotionEvent.class
						.getField("ACTION_POINTER_UP").getInt(null);
				ACTION_POINTER_INDEX_SHIFT = MotionEvent.class.getField(
						"ACTION_POINTER_INDEX_SHIFT").getInt(null);
			} catch (Exception e)
			{
				// use default values
			}
		}

		// Allocated after the reflective setup, so the arrays exist whether or not it succeeded.
		touchX = new float[20];
		touchY = new float[20];
		touchPressure = new float[20];
		touchPointerIds = new int[20];
	}
}

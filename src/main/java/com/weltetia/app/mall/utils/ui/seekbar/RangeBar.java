/*
 * Draws a scale of tickCount ticks, a track segment between two thumbs, and the thumbs, and
 * reports the selected pair of tick indices to a RangeBarListener. The scale, thumbs and track are
 * built in onSizeChanged from the view size and styled attributes, so drawing and touch handling
 * rely on a size pass having run. A touch down presses a thumb, moves drag it within the scale,
 * and up snaps it. A tap away from both thumbs moves the closer one. When thumbs cross during
 * drags and taps their references are swapped, so leftThumb keeps the smaller x.
 */
package com.weltetia.app.mall.utils.ui.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

public class RangeBar extends View
{
    private SeekBarTrack connectingLine;
	/**
	 * Converts between thumb x and tick index, draws the ticks and holds the start and end
	 * indices. It is null until the first onSizeChanged, and onDraw and the touch code use it
	 * without a null check.
	 */
	private com.weltetia.app.mall.utils.ui.seekbar.SeekBarScale tickRenderer;
	/**
	 * After a swap this names whichever thumb has the smaller x. The two thumb objects trade roles
	 * rather than positions.
	 */
	private SeekBarThumb leftThumb;
	private SeekBarThumb rightThumb;

	// Listener
	private RangeBarListener listener;

	// Attributes
	private int tickCount         = 3;
	/**
	 * getDimension returns pixels, so a value from XML arrives in pixels while the default 24 is
	 * passed on unscaled. The same holds for barWeight, connectingLineWeight and thumbRadiusDp.
	 */
	private float tickHeightDp    = 24;
	private float barWeight       = 2;
	private int barColor          = Color.LTGRAY;
	private float connectingLineWeight = 4;
	private int connectingLineColor    = Color.parseColor("#ff33b5e5");
	private int thumbImageNormal  = R.drawable.seek_thumb_normal;
	private int thumbImagePressed = R.drawable.seek_thumb_pressed;
	private float thumbRadiusDp   = -1;
	private int thumbColorNormal  = Color.WHITE;
	private int thumbColorPressed = Color.WHITE;
	/**
	 * Cleared by the first setThumbIndices call or thumb press, and carried through saved state.
	 */
	private boolean firstSetTickCount = true;

	// Resources
	private int defaultWidth  = 500;
	/**
	 * Fallback sizes in pixels for onMeasure: width 500 and height 100 when no size is given. The
	 * 100 also caps the height under AT_MOST.
	 */
	private int defaultHeight = 100;

    private int leftIndex = 0; 	// left thumb index
    /**
     * Starts at 2 from the default tickCount of 3. initAttributes resets both indices to the full
     * range of the XML tick count.
     */
    private int rightIndex = tickCount-1; 	// right thumb index
    private float textSize = DPIUtil.dip2px(15);
    private float defaultThumbRadius = DPIUtil.dip2px(15);

	/**
	 * Inflation constructor: it reads the styled attributes and leaves all geometry to
	 * onSizeChanged.
	 */
	public RangeBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initAttributes(context, attrs);
	}

	/**
	 * Code-only constructor: no attributes are read, so every field keeps its declared default.
	 */
	public RangeBar(Context context)
	{
		super(context);
	}

	public RangeBar(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initAttributes(context, attrs);
	}

	/**
	 * Wraps the superclass state under "instanceState" in a Bundle, together with every attribute,
	 * both indices and firstSetTickCount, so a rebuilt view gets back the same look and selection.
	 */
	@Override
	public Parcelable onSaveInstanceState()
	{
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("TICK_COUNT", tickCount);
        bundle.putFloat("TICK_HEIGHT_DP", tickHeightDp);
        bundle.putFloat("BAR_WEIGHT", barWeight);
        bundle.putInt("BAR_COLOR", barColor);
        bundle.putFloat("CONNECTING_LINE_WEIGHT", connectingLineWeight);
        bundle.putInt("CONNECTING_LINE_COLOR", connectingLineColor);
        bundle.putInt("THUMB_IMAGE_NORMAL", thumbImageNormal);
        bundle.putInt("THUMB_IMAGE_PRESSED", thumbImagePressed);
        bundle.putFloat("THUMB_RADIUS_DP", thumbRadiusDp);
        bundle.putInt("THUMB_COLOR_NORMAL", thumbColorNormal);
        bundle.putInt("THUMB_COLOR_PRESSED", thumbColorPressed);
        bundle.putInt("LEFT_INDEX", leftIndex);
        bundle.putInt("RIGHT_INDEX", rightIndex);
        bundle.putBoolean("FIRST_SET_TICK_COUNT", firstSetTickCount);
        return bundle;
	}

	/**
	 * tickCount is restored before setThumbIndices runs, so the bounds check uses the saved count.
	 * setThumbIndices then rebuilds the thumbs, notifies the listener and clears firstSetTickCount
	 * again. State that is not a Bundle goes straight to the superclass.
	 */
	@Override
	public void onRestoreInstanceState(Parcelable state)
	{
		if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            tickCount = bundle.getInt("TICK_COUNT");
            tickHeightDp = bundle.getFloat("TICK_HEIGHT_DP");
            barWeight = bundle.getFloat("BAR_WEIGHT");
            barColor = bundle.getInt("BAR_COLOR");
            connectingLineWeight = bundle.getFloat("CONNECTING_LINE_WEIGHT");
            connectingLineColor = bundle.getInt("CONNECTING_LINE_COLOR");
            thumbImageNormal = bundle.getInt("THUMB_IMAGE_NORMAL");
            thumbImagePressed = bundle.getInt("THUMB_IMAGE_PRESSED");
            thumbRadiusDp = bundle.getFloat("THUMB_RADIUS_DP");
            thumbColorNormal = bundle.getInt("THUMB_COLOR_NORMAL");
            thumbColorPressed = bundle.getInt("THUMB_COLOR_PRESSED");
            leftIndex = bundle.getInt("LEFT_INDEX");
            rightIndex = bundle.getInt("RIGHT_INDEX");
            firstSetTickCount = bundle.getBoolean("FIRST_SET_TICK_COUNT");
            setThumbIndices(leftIndex, rightIndex);
            super.onRestoreInstanceState(bundle.getParcelable("instanceState"));
            return;
		}
        super.onRestoreInstanceState(state);
	}

	/**
	 * Width takes the offered size under AT_MOST or EXACTLY, and 500 otherwise. Height takes the
	 * offered size under EXACTLY, and 100 when unspecified. Under AT_MOST it takes the smaller of
	 * 100 and the offered size, so AT_MOST 80 gives 80 and AT_MOST 300 gives 100.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = defaultWidth;
        int height = defaultHeight;
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(defaultHeight, heightSize);
        } else if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
	}

	/**
	 * Rebuilds thumbs, scale and track for the new size. All are centred vertically at height / 2,
	 * and the scale is inset by half a thumb width at each end. With width 500, half-width 20,
	 * tickCount 3 and indices 0 and 2, the thumbs land at x 20 and at 2 / 2 * 460 + 20 = 480.
	 */
	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight)
	{
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        Context context = getContext();
        float marginTop = height / 2.0f;

        leftThumb = new SeekBarThumb(context, marginTop, thumbColorNormal, thumbColorPressed, thumbRadiusDp, thumbImageNormal, thumbImagePressed);
        rightThumb = new SeekBarThumb(context, marginTop, thumbColorNormal, thumbColorPressed, thumbRadiusDp, thumbImageNormal, thumbImagePressed);

        float thumbHalfWidth = leftThumb.getHalfWidth();
        tickRenderer = new SeekBarScale(
                context,
                thumbHalfWidth,
                marginTop,
                width - 2 * thumbHalfWidth,
                tickCount,
                tickHeightDp,
                barWeight,
                barColor,
                textSize);

        leftThumb.x = ((float) leftIndex / (tickCount - 1)) * (width - 2 * thumbHalfWidth) + thumbHalfWidth;
        rightThumb.x = ((float) rightIndex / (tickCount - 1)) * (width - 2 * thumbHalfWidth) + thumbHalfWidth;

	    // The indices are read back from the new x positions through the scale. The scale and
	    // listener are updated only when that gives a different pair.
	    int newLeftIndex = tickRenderer.xToIndex(leftThumb);
	    int newRightIndex = tickRenderer.xToIndex(rightThumb);
	    if(newLeftIndex != leftIndex || newRightIndex != rightIndex){
	    	leftIndex = newLeftIndex;
	    	rightIndex = newRightIndex;
	    	if (tickRenderer != null)
	    	{
	    		tickRenderer.setStartIndex(leftIndex);
	    		tickRenderer.setEndIndex(rightIndex);
	    	}
	    	if(listener != null)
	    		listener.onRangeChanged(this, leftIndex, rightIndex);
	    }

        // Built last, since onDraw needs the scale, both thumbs and this track to exist.
        connectingLine = new SeekBarTrack(context, marginTop, connectingLineWeight, connectingLineColor);
	}

	/**
	 * Paint order puts the ticks at the bottom, then the track between the thumbs, then the thumbs
	 * on top.
	 */
	@Override
	protected void onDraw(Canvas canvas)
	{
        super.onDraw(canvas);
        tickRenderer.draw(canvas);
        connectingLine.drawSegment(canvas, leftThumb, rightThumb);
        leftThumb.draw(canvas);
        rightThumb.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// A disabled bar returns false, so the touch falls through to other views.
		if (!isEnabled()) {
			return false;
		}

		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				pressThumbAt(event.getX(), event.getY());
				break;

			case MotionEvent.ACTION_MOVE:
		        onTouchMove(event.getX());
		        // While dragging, the parent is asked not to intercept, so a scrolling container
		        // does not take the gesture. Up and cancel hand control back.
		        getParent().requestDisallowInterceptTouchEvent(true);
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
		        getParent().requestDisallowInterceptTouchEvent(false);
		        onTouchUp(event.getX(), event.getY());
				break;

			// Any other action is left unconsumed.
			default:
				return false;
		}

		return true;
	}

	/**
	 * Sets the listener told of each change of the thumb indices.
	 *
	 * @param listener The listener, or null for none.
	 */
	public void setOnRangeBarChangeListener(RangeBarListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Set the range thumb indices.
	 *
	 * @param leftThumbIndex  Zero-based index of left thumb position.
	 * @param rightThumbIndex Zero-based index of right thumb position.
	 */
	public void setThumbIndices(int leftThumbIndex, int rightThumbIndex)
	{
		// Each index is checked only against 0 to tickCount - 1, not against the other index. With
		// tickCount 3, an index of 3 or -1 throws.
		if (this.isIndexOutOfBounds(leftThumbIndex, rightThumbIndex))
		{
			Log.e("RangeBar", "A thumb index is out of bounds. Check that it is" +
					" between 0 and mTickCount - 1");
			throw new IllegalArgumentException("A thumb index is out of bounds."
					+ " Check that it is between 0 and mTickCount - 1");
		}
		else
		{
			if (firstSetTickCount)
			{
				firstSetTickCount = false;
			}
			this.leftIndex = leftThumbIndex;
			this.rightIndex = rightThumbIndex;
			// The thumbs are rebuilt from the current view size. The listener is notified even
			// when the pair is unchanged.
			this.recreateThumbs();
			if (tickRenderer != null)
			{
				tickRenderer.setStartIndex(leftIndex);
				tickRenderer.setEndIndex(rightIndex);
			}
			if (listener != null)
			{
				listener.onRangeChanged(this, leftIndex, rightIndex);
			}
            invalidate();
            requestLayout();
		}
	}

	/**
	 * Initializes the attributes of RangeBar based on an AttributeSet (most likely
	 * constructed from the XML tag).
	 *
	 * @param context The application's context.
	 * @param attrs A collection of attributes, most likely from an XML tag.
	 */
	private void initAttributes(Context context, AttributeSet attrs)
	{
		TypedArray attributes = context.obtainStyledAttributes(
				attrs, R.styleable.RangeBar, 0, 0);

		try
		{
			// A value below 2 is logged and ignored, which leaves tickCount at its field default
			// of 3.
			Integer tickCount = attributes.getInteger(R.styleable.RangeBar_tickCount, 3);

			if (this.isValidTickCount(tickCount))
			{
				this.tickCount = tickCount;
				// A valid count resets the selection to the full range, so tickCount 5 gives
				// indices 0 and 4.
				leftIndex = 0;
				rightIndex = this.tickCount - 1;
				// This runs only from the constructors, while tickRenderer and listener are still
				// null, so these two branches do nothing here.
				if (tickRenderer != null)
				{
					tickRenderer.setStartIndex(leftIndex);
					tickRenderer.setEndIndex(rightIndex);
				}
				if (listener != null)
				{
					listener.onRangeChanged(this, leftIndex, rightIndex);
				}
			}
			else
			{
				Log.e("RangeBar", "tickCount less than 2; invalid tickCount. XML input ignored.");
			}

	        // Tick height
	        tickHeightDp = attributes.getDimension(R.styleable.RangeBar_tickHeight, 24);

	        // Bar weight
	        barWeight = attributes.getDimension(R.styleable.RangeBar_barWeight, 2);

	        // Bar color
	        barColor = attributes.getColor(
	                R.styleable.RangeBar_barColor, Color.LTGRAY);

	        // Connecting line weight
            connectingLineWeight = attributes.getDimension(
                    R.styleable.RangeBar_connectingLineWeight, 4);

            // Connecting line color
            connectingLineColor = attributes.getColor(
                    R.styleable.RangeBar_connectingLineColor,
                    Color.parseColor("#ff33b5e5"));

            // The radius (in dp) of the user input area for thumbs
            thumbRadiusDp = attributes.getDimension(
                    R.styleable.RangeBar_thumbRadius, -1);

			thumbImageNormal = attributes.getResourceId(R.styleable.RangeBar_thumbImageNormal, R.drawable.seek_thumb_normal);
			thumbImagePressed = attributes.getResourceId(R.styleable.RangeBar_thumbImagePressed, R.drawable.seek_thumb_pressed);

            thumbColorNormal = attributes.getColor(R.styleable.RangeBar_thumbColorNormal, Color.WHITE);
            thumbColorPressed = attributes.getColor(R.styleable.RangeBar_thumbColorPressed, Color.WHITE);

		}
		finally
		{
			// Recycled in finally, so the TypedArray is released even when reading an attribute
			// throws.
			attributes.recycle();
		}
	}

	/**
	 * Recreate the range thumbs with the specified indices.
	 */
	private void recreateThumbs()
	{
        Context context = getContext();
        float marginTop = getVerticalCenter();

        // Unlike onSizeChanged, this rebuilds only the thumbs, not the scale or the track.
        leftThumb = new SeekBarThumb(context, marginTop, thumbColorNormal, thumbColorPressed, thumbRadiusDp, thumbImageNormal, thumbImagePressed);
        rightThumb = new SeekBarThumb(context, marginTop, thumbColorNormal, thumbColorPressed, thumbRadiusDp, thumbImageNormal, thumbImagePressed);

        // The thumbs are created before this is read, so the radius comes from the new left thumb.
        float thumbRadius = getThumbRadius();
        float barLength = getBarLength();

        // With width 500, half-width 20, tickCount 5 and index 1, x is 1 / 4 * 460 + 20 = 135.
        leftThumb.x = ((float) leftIndex / (tickCount - 1)) * barLength + thumbRadius;
        rightThumb.x = (((float) rightIndex / (tickCount - 1)) * barLength) + thumbRadius;

        invalidate();
	}

    /**
     * Returns 0 before any thumb exists.
     */
    private float getThumbRadius() {
        return (leftThumb != null) ? leftThumb.getHalfWidth() : 0;
    }

	private float getVerticalCenter()
	{
		return getHeight() / 2.0f;
	}

	private float getBarLength()
	{
		return getWidth() - 2 * getThumbRadius();
	}

    private boolean isIndexOutOfBounds(int leftThumbIndex, int rightThumbIndex) {
        return (leftThumbIndex < 0
                || leftThumbIndex >= tickCount
                || rightThumbIndex < 0
                || rightThumbIndex >= tickCount);
    }

	/**
	 * Positions divide by tickCount - 1, so at least two ticks are needed.
	 */
	private boolean isValidTickCount(int tickCount)
	{
		return (tickCount > 1);
	}

	private void pressThumbAt(float x, float y)
	{
        // The left thumb is tested first, so when both thumbs contain the point the left one is
        // pressed. A point that hits neither presses nothing, and the up event treats it as a tap.
        if (!leftThumb.isPressed() && leftThumb.hitTest(x, y)) {
            pressThumb(leftThumb);
        } else if (!leftThumb.isPressed() && rightThumb.hitTest(x, y)) {
            pressThumb(rightThumb);
        }
	}

	private void onTouchUp(float x, float y)
	{
        // A pressed thumb only snaps here, because onTouchMove has already updated the indices.
        // With no thumb pressed the touch is a tap: the closer thumb jumps to the tap x and snaps,
        // and on equal distance the right thumb moves.
        if (leftThumb.isPressed())
        {
            snapThumb(leftThumb);
        }
        else if (rightThumb.isPressed())
        {
            snapThumb(rightThumb);
        }
        else
        {
            // The user just tapped the bar somewhere; move the nearest thumb
            // there.
            if (Math.abs(leftThumb.x - x) < Math.abs(rightThumb.x - x)) {
                leftThumb.x = x;
                snapThumb(leftThumb);
            } else {
                rightThumb.x = x;
                snapThumb(rightThumb);
            }

            // Keep leftThumb as the one with the smaller x after a tap.
            if (leftThumb.x > rightThumb.x)
            {
                SeekBarThumb temp = leftThumb;
                leftThumb = rightThumb;
                rightThumb = temp;
            }

            // Indices are read after the swap, so left and right match the reordered thumbs.
            int newLeftIndex = tickRenderer.xToIndex(leftThumb);
            int newRightIndex = tickRenderer.xToIndex(rightThumb);
            if(newLeftIndex != leftIndex || newRightIndex != rightIndex){
            	leftIndex = newLeftIndex;
            	rightIndex = newRightIndex;
            	if (tickRenderer != null)
            	{
            		tickRenderer.setStartIndex(leftIndex);
            		tickRenderer.setEndIndex(rightIndex);
            	}
            	if(listener != null)
            		listener.onRangeChanged(this, leftIndex, rightIndex);
            }
        }
	}

	private void onTouchMove(float x)
	{
		// Only a pressed thumb moves. Without one, just the swap and the index check below run.
		if (leftThumb.isPressed()) {
		    moveThumb(leftThumb, x);
		} else if (rightThumb.isPressed()) {
		    moveThumb(rightThumb, x);
		}

	    // If the thumbs have switched order (ie. left is now on the right), then
	    // swap them.
	    if (leftThumb.x > rightThumb.x)
	    {
	        // When the dragged left thumb crosses the right one it becomes rightThumb. It stays
	        // pressed, so later moves reach it through the else branch above.
	        SeekBarThumb temp = leftThumb;
	        leftThumb = rightThumb;
	        rightThumb = temp;
	    }

	    // Get the updated nearest tick marks for each thumb.
	    int newLeftIndex = tickRenderer.xToIndex(leftThumb);
	    int newRightIndex = tickRenderer.xToIndex(rightThumb);
	    // The scale and listener are touched only when a thumb reaches a different index, not on
	    // every pixel of movement.
	    if(newLeftIndex != leftIndex || newRightIndex != rightIndex){
	    	leftIndex = newLeftIndex;
	    	rightIndex = newRightIndex;
	    	if (tickRenderer != null)
	    	{
	    		tickRenderer.setStartIndex(leftIndex);
	    		tickRenderer.setEndIndex(rightIndex);
	    	}
	    	if(listener != null)
	    		listener.onRangeChanged(this, leftIndex, rightIndex);
	    }
	}

	/**
	 * Sets a thumb to be pressed.
	 *
	 * @param thumb The thumb to be pressed.
	 */
	private void pressThumb(SeekBarThumb thumb)
	{
	    if (firstSetTickCount) {
            firstSetTickCount = false;
        }

        // Pressing marks the thumb, so later move and up events act on it.
        thumb.press();

        invalidate();
	}

	/**
	 * Moves the thumb to the x the scale gives for it, then releases it. That release ends the
	 * drag for onTouchMove and onTouchUp.
	 */
	private void snapThumb(SeekBarThumb thumb)
	{
        thumb.x = tickRenderer.indexToX(thumb);
        thumb.release();
        invalidate();
	}

	/**
	 * Moves the given thumb to the given x-coordinate.
	 *
	 * @param thumb The thumb to move.
	 * @param x The x-coordinate to place the thumb.
	 */
	private void moveThumb(SeekBarThumb thumb, float x)
	{
		// If the user has moved their finger outside the range of the bar,
		// do not move the thumb.
        if (!(x < tickRenderer.getStartX()) && !(x > tickRenderer.getEndX())) {
            // Outside the scale the thumb stays at its last accepted x instead of being placed at
            // the end.
            thumb.x = x;
            invalidate();
		}
	}

    /**
     * RangeBar listener interface.
     */
    public interface RangeBarListener {
        /**
         * Called with the new left and right indices from drags and taps, from setThumbIndices and
         * state restore, and from a size change that alters the pair.
         */
        void onRangeChanged(RangeBar rangeBar, int leftThumbIndex,
                int rightThumbIndex);
    }
}

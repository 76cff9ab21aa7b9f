/*
 * TextView whose two colors come from XML attributes, each falling back to the current text color,
 * with a duration that defaults to 1000. A ColorCycleRunnable is posted on a Handler. It starts in
 * the constructor, restarts when the view is made visible and stops on any other visibility. On
 * detach it is torn down.
 */
package com.weltetia.app.mall.utils.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.weltetia.app.mall.R;

public class TwinkledTextView extends TextView {
	Runnable mRunnable;
	Handler mHandler;
    
    int[] colors;  
    int index;
    int duration;

	public TwinkledTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TwinkledTextView);
		
		int firstColor = typedArray.getColor(0, getCurrentTextColor());
		int secondColor = typedArray.getColor(1, getCurrentTextColor());
		colors = new int[2];
		colors[0] = firstColor;
		colors[1] = secondColor;
		duration = typedArray.getInt(2, 1000);
		typedArray.recycle();
		startTwinkle();
	}

	private void startTwinkle() {
		// During construction the view is not yet attached, so getHandler() is normally null and a
		// new Handler bound to the calling thread's looper is used.
		if (this.mHandler == null) {
			this.mHandler = getHandler();
			if (this.mHandler == null) {
				this.mHandler = new Handler();
			}
		}
		if (this.mRunnable == null) {
			this.mRunnable = new ColorCycleRunnable(this);
		}
		// Removing before posting keeps a single pending copy, so repeated starts such as several
		// setVisibility(0) calls do not stack runnables.
		this.mHandler.removeCallbacks(this.mRunnable);
		this.mHandler.post(this.mRunnable);
	}

	public final void stopTwinkle() {
		if (this.mHandler != null) {
			this.mHandler.removeCallbacks(this.mRunnable);
		}
	}

	@Override
	public void setVisibility(int visibility) {
		// 0 is View.VISIBLE; INVISIBLE and GONE both stop the cycle.
		if (visibility == 0) {
			startTwinkle();
		} else {
			stopTwinkle();
		}
		super.setVisibility(visibility);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopTwinkle();
		// Clearing both fields makes a later startTwinkle build a fresh handler and runnable.
		mRunnable = null;
		mHandler = null;
	}

}

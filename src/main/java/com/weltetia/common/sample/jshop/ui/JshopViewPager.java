/*
 * A ViewPager whose touch handling can be switched off through the public touchBlocked flag. While
 * it is not blocked, it asks its parent not to intercept touches for the length of a gesture, so
 * the parent cannot take the gesture away from the pager.
 */
package com.weltetia.common.sample.jshop.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.corelib.utils.Log;

public class JshopViewPager extends ViewPager implements View.OnTouchListener {
	
	
	public JshopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Registering itself as the touch listener sends every touch through onTouch first, and
		// onTouch feeds onTouchEvent itself.
		this.setOnTouchListener(this);
	}

	private boolean mFirstLayout = true;

	private ViewGroup parent;
	/**
	 * When true, the pager neither intercepts nor handles touches, and onTouch leaves events
	 * unconsumed.
	 */
	public boolean touchBlocked = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(!touchBlocked) {
        	return super.onInterceptTouchEvent(ev);
        } else {
        	// While blocked, the pager never intercepts, so touches pass on to its child views.
        	return false;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
		boolean retValue = false;
		if (!touchBlocked) {
			parent = getParent() instanceof ViewGroup ? (ViewGroup) getParent() : null;

			// Down, move and any other action keep the parent from intercepting, and up or cancel
			// releases the parent again once the gesture ends.
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (parent != null)
					parent.requestDisallowInterceptTouchEvent(false);
				break;
			default:
				if (parent != null)
					parent.requestDisallowInterceptTouchEvent(true);
				break;
			}
			try {
				onTouchEvent(event);
			} catch (Throwable t) {
				if (Log.E) {
					t.printStackTrace();
				}
			}
			// Returning true marks the event as consumed, so the framework does not call
			// onTouchEvent a second time after the listener.
			retValue = true;
		}
		return retValue;
	}

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(!touchBlocked) {
        	return super.onTouchEvent(ev);
        } else {
        	return false;
        }
    }
	
	@Override
	protected void onAttachedToWindow() {
		// Only the first attach is forwarded to ViewPager
		if (mFirstLayout) {
			super.onAttachedToWindow();
		}
		mFirstLayout = false;
	}

}

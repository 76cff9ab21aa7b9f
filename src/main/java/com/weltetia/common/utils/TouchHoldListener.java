/*
 * Touch listener for NextPageLoader that first forwards every event to the optional
 * jdOnTouchListener and ignores its result. It then marks the list held on finger down, and on
 * finger up runs the given scroll listener's idle handling unless a fling is under way. It returns
 * false so the view keeps its normal touch handling.
 */
package com.weltetia.common.utils;

import android.view.MotionEvent;
import android.view.View;

class TouchHoldListener implements View.OnTouchListener
{
	
final NextPageLoader loader;
final NextPageLoader.OnScrollLastListener gestureListener;

	
	TouchHoldListener(final NextPageLoader loader, final NextPageLoader.OnScrollLastListener gestureListener) {
		this.loader = loader;
		this.gestureListener = gestureListener;
	}
	
	public boolean onTouch(final View view, final MotionEvent event)
	{
			if(loader.jdOnTouchListener!=null)
			{
				loader.jdOnTouchListener.onTouch(view, event);
			}
			// getAction is compared unmasked, so pointer-down and pointer-up actions for extra
			// fingers fall through to default.
			switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				loader.isHolding = true;
				break;

			case MotionEvent.ACTION_UP:
				if (!loader.isFling)
				{
					this.gestureListener.onScrollIdle();
				}
				break;
			default:
		}
		return false;
	}
	
}

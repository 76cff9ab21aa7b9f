/*
 * Touch listener that marks the product-list loader as held on finger down. On finger up, unless a
 * fling is under way, it runs the scroll listener's idle handling directly. It always returns
 * false so scrolling proceeds.
 */
package com.weltetia.common.utils;

import android.view.MotionEvent;
import android.view.View;

class ProductListTouchListener implements View.OnTouchListener
{
	
final NextPageLoader4ProductList loader;

	
	ProductListTouchListener(final NextPageLoader4ProductList loader) {
		this.loader = loader;
	}
	
	public boolean onTouch(final View view, final MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				loader.isHolding = (true);
				break;

			case MotionEvent.ACTION_UP:
				if (!loader.isFling)
				{
					loader.onScrollLastListener.onScrollIdle();
				}
				break;
			default:
		}
		return false;
	}
	
}

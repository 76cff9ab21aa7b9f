/*
 * Keeps a page indicator in step with a ViewPager. On each page selection, the pager position is
 * mapped onto one of pageCount indicators and the activity is asked to highlight that one. The
 * scroll callbacks only log.
 */
package com.weltetia.app.mall.shoppinggift;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.weltetia.corelib.utils.Log;

final class GiftPageChangeListener implements ViewPager.OnPageChangeListener{
	final GiftShoppingActivity activity;
	final int pageCount;
	final LinearLayout indicatorLayout;

	GiftPageChangeListener(GiftShoppingActivity giftShoppingActivity, int pagerCount, LinearLayout linearLayout) {
		activity = giftShoppingActivity;
		pageCount = pagerCount;
		indicatorLayout = linearLayout;
	}

	@Override
	public final void onPageScrolled(int position, float position2, int position3){
		// The log pairs the position with the third argument, the pixel offset; the fractional
		// offset is not logged.
		Log.i("GiftShoppingActivity", " onPageScrolled -->>  position :  "
				+ position + " , position2 : " + position3);
	}

	@Override
	public final void onPageSelected(int position){
    	// The modulo keeps the index inside the indicator range when positions run past pageCount;
    	// with pageCount 3, position 7 highlights indicator 1. A pageCount of 0 throws
    	// ArithmeticException.
    	activity.updateCursor(position % pageCount, indicatorLayout);
		Log.i("GiftShoppingActivity", " onPageSelected -->>  position :  "
				+ position);
	}

	@Override
	public final void onPageScrollStateChanged(int position){
		  Log.i("GiftShoppingActivity", " onPageScrollStateChanged -->>  position :  "
			        + position);
	}
}

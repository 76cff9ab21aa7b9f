/*
 * Opens the full coupon list when the user drags past the last page that can be reached, which is
 * at adapter count minus four. onPageScrolled sets goToNext from the position and the drag
 * direction. onPageSelected clamps the page to that limit. onPageScrollStateChanged acts on
 * goToNext when the state becomes idle (0) or settling (2), then clears it.
 */
package com.weltetia.common.sample.jshop.floor;

import android.support.v4.view.ViewPager;

import com.weltetia.common.sample.jshop.adapter.JshopCouponsAdapter;
import com.weltetia.corelib.utils.Log;

final class CouponsPageListener implements ViewPager.OnPageChangeListener {
	private static final String TAG = "JshopCouponsFloor";
	/**
	 * Pixel offset from the previous callback; a smaller offset now means the drag has reversed.
	 */
	private int lastOffset;
	private boolean goToNext;
	final JshopCouponsAdapter adapter;
	final CouponsFloor outerFloor;
	CouponsPageListener(CouponsFloor outerFloor,JshopCouponsAdapter adapter){
		this.outerFloor = outerFloor;
		this.adapter = adapter;
		lastOffset = 0;
	}
	@Override
	public final void onPageScrolled(int pos,
			float positionOffset, int positionOffsetPixels) {
		
		if(outerFloor.viewPager.getAdapter() != null) {
			int totalpage=	outerFloor.viewPager.getAdapter().getCount()-4;
			// Example with a count of 10, so the limit is 6: dragging forward on page 6 with
			// offset 0.5 sets goToNext, offset 0.3 clears it, and any page past 6 sets it.
			if(positionOffsetPixels >= lastOffset) {
				
				if(pos > totalpage) {
					goToNext = true;
				}
				else if(pos == totalpage) {
					if(positionOffset > 0.42000000000000004) {
						goToNext = true;
					}
					else {
						goToNext = false;
					}
				}
				else {
					goToNext = false;
				}
				
			}
			else {
				goToNext = false;
			}
			
		}
		Log.d(TAG, "onPageScrolled "+ pos+ " %=" + positionOffset  + " pixels = "+positionOffsetPixels+" goToNext = "+goToNext+" count = "+outerFloor.viewPager.getAdapter().getCount());
		lastOffset = positionOffsetPixels;
	}


	@Override
	public final void onPageSelected(int position) {
		Log.d(TAG,"onPageSelected position = "+position);
		// 选中页不超过 count - 4
		if(position >= outerFloor.viewPager.getAdapter().getCount() - 4) {
			outerFloor.viewPager.setCurrentItem(outerFloor.viewPager.getAdapter().getCount() - 4);
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		Log.e(TAG,"onPageScrollStateChanged "+state+" goToNext"+goToNext);
		
		switch (state) {
		case 0:
		case 2:
			if (goToNext) {
				goToNext = false;
				if (adapter != null) {
					adapter.openCouponList();
				}
			}
			break;
		}
	}
}

/*
 * Smoothly scrolls the left list over 700 ms so the tapped row's center moves toward the middle of
 * the list area.
 */
package com.weltetia.app.mall.category;

import android.view.View;

import com.weltetia.jdsdk.utils.DPIUtil;

final class ScrollToItemRunnable implements Runnable {
	final LeftCategoryItemClickListener itemClickListener;
	final View view;

	ScrollToItemRunnable(LeftCategoryItemClickListener itemClickListener,
			View view) {
		this.itemClickListener = itemClickListener;
		this.view = view;
	}

	public final void run() {
		// The area is DPIUtil.getHeight() less 70 dp and 49 dp; with height 1920 and 3 px per dp,
		// (1920 - 210 - 147) / 2 = 781, so a row at top 1200 and 150 tall scrolls 1200 - 781 + 75
		// = 494 px.
		itemClickListener.fragment.leftList.smoothScrollBy(view.getTop()
				- (DPIUtil.getHeight() - DPIUtil.dip2px(70f) - DPIUtil.dip2px(49f)) / 2
				+ view.getHeight() / 2, 700);
	}
}

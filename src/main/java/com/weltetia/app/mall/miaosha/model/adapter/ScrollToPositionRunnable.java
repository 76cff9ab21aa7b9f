/*
 * Scrolls a list so that item position + 2 sits at a distance from the top equal to the fragment's
 * parent height minus 127dp.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import android.widget.ListView;

import com.weltetia.jdsdk.utils.DPIUtil;

class ScrollToPositionRunnable implements Runnable {
	final MiaoShaPagerAdapter pagerAdapter;
	final ListView listView;
	final int position;

	ScrollToPositionRunnable(MiaoShaPagerAdapter pagerAdapter,
			ListView listView, int position) {
		this.pagerAdapter = pagerAdapter;
		this.listView = listView;
		this.position = position;
	}

	@Override
	public void run() {
		int y = pagerAdapter.fragment.getParentHeight()
				- DPIUtil.dip2px(127.0f);
		// For example, position 5 selects row 7.
		int index = position + 2;
		listView.setSelectionFromTop(index, y);
	}
}

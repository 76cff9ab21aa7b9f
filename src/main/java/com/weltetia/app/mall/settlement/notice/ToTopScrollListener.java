/*
 * Estimates how far a ListView has scrolled and shows the back-to-top button once that passes
 * twice the threshold given by the owner.
 */
package com.weltetia.app.mall.settlement.notice;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.weltetia.corelib.utils.Log;

final class ToTopScrollListener implements AbsListView.OnScrollListener {
	/**
	 * Height of each row, recorded only when that row was first at the top; rows never seen there
	 * count as zero.
	 */
	int[] itemHeights;
	int scrolledHeight;
	int lastFirstItem;//记录上一次listView第一个可见项的位置

	final OrderNoticeView that;
	final int threshold;//屏幕高度
	final ImageView toTopView;

	ToTopScrollListener(OrderNoticeView that, int threshold, ImageView toTopView) {
		this.that = that;
		this.threshold = threshold;
		this.toTopView = toTopView;
		lastFirstItem = -1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		// The array is rebuilt, losing recorded heights, whenever the item count changes.
		if (itemHeights == null || itemHeights.length != totalItemCount) {
			itemHeights = new int[totalItemCount];
		}
		if (firstVisibleItem == lastFirstItem) {
			View topView = view.getChildAt(0);
			if (topView != null) {
				if (Log.D) {
					Log.d("onScroll", scrolledHeight + "|" + (-topView.getTop()) + "|" + (scrolledHeight - topView.getTop() - threshold * 2));
				}
				// Offset is the sum above the top row plus how far that row is scrolled off; e.g.
				// 2300 + 200 - 2 × 1000 = 500 > 0 shows the button.
				if (scrolledHeight - topView.getTop() - threshold * 2 > 0) {
					toTopView.setVisibility(View.VISIBLE);
				} else
					toTopView.setVisibility(View.GONE);
			}
		} else {
			if (Log.D) {
				Log.d("onScroll", firstVisibleItem + "|" + lastFirstItem);
			}
			if (view.getChildAt(0) != null) {
				lastFirstItem = firstVisibleItem;
				if (Log.D) {
					Log.d("onScroll", firstVisibleItem + "|" + lastFirstItem);
				}
				itemHeights[lastFirstItem] = view.getChildAt(0).getHeight();
				scrolledHeight = 0;
				for (int pos = 0; pos < lastFirstItem; pos++) {
					scrolledHeight += itemHeights[pos];
				}
			}
		}
	}
}

/*
 * Posted after a failed request: in jshop mode it disables the four sort buttons, then shows the
 * error view with a retry handler when the helper holds no data, or shows the list otherwise.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

final class EmptyResultRunnable implements Runnable {
	final JshopProductListFrament fragment;

	EmptyResultRunnable(final JshopProductListFrament fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		// 设置排序按钮不可点击
		if ("jshop".equals(fragment.searchSource)) {
			fragment.sortPriceButton.setClickable(false);
			fragment.sortSaleButton.setClickable(false);
			fragment.sortTimeButton.setClickable(false);
			fragment.sortCommentButton.setClickable(false);
		}

		if (fragment.productListHelper.getCurrentData().isEmpty()) {
			if (null != fragment.productList) {
				fragment.productList.setVisibility(View.GONE);
			}
			fragment.errorView.setVisibility(View.VISIBLE);
			// A fresh RetryClickListener2 replaces any earlier one each run; it re-enables the
			// sort buttons after retrying.
			fragment.errorRetryButton.setOnClickListener(new RetryClickListener2(this));
		} else {
			if (null != fragment.productList) {
				fragment.productList.setVisibility(View.VISIBLE);
			}
		}
	}
}

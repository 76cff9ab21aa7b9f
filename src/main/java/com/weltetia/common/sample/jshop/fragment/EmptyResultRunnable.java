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
		if ("jshop".equals(fragment.pageFrom)) {
			fragment.sortPriceButton.setClickable(false);
			fragment.sortSaleButton.setClickable(false);
			fragment.sortTimeButton.setClickable(false);
			fragment.sortCommentButton.setClickable(false);
		}

		// With no products loaded, the error view replaces the list. Products already shown stay
		// visible despite the error.
		if (fragment.productAdapter.getProductList().isEmpty()) {
			if (null != fragment.productListView) {
				fragment.productListView.setVisibility(View.GONE);
			}
			fragment.errorView.setVisibility(View.VISIBLE);
			fragment.errorLoadingBut.setOnClickListener(new RetryClickListener2(this));
		} else {
			if (null != fragment.productListView) {
				fragment.productListView.setVisibility(View.VISIBLE);
			}
		}
	}
}

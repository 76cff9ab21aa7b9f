/*
 * Retry handler for the error view set by EmptyResultRunnable: it hides the error view, reissues
 * the request with the stored functionId and mParams, and re-enables the sort buttons in jshop
 * mode.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;

final class RetryClickListener2 implements View.OnClickListener {
	final EmptyResultRunnable emptyRunnable;

	RetryClickListener2(final EmptyResultRunnable emptyRunnable) {
		this.emptyRunnable = emptyRunnable;
	}

	@Override
	public final void onClick(final View v) {
		// When isCanClick returns false the click does nothing at all.
		if (CommonUtil.getInstance().isCanClick()) {
			emptyRunnable.fragment.errorView.setVisibility(View.GONE);
			emptyRunnable.fragment.requestWareList(
					emptyRunnable.fragment.functionId,
					emptyRunnable.fragment.mParams);
			if("jshop".equals(emptyRunnable.fragment.searchSource)){
				emptyRunnable.fragment.sortPriceButton.setClickable(true);
				emptyRunnable.fragment.sortSaleButton.setClickable(true);
				emptyRunnable.fragment.sortTimeButton.setClickable(true);
				emptyRunnable.fragment.sortCommentButton.setClickable(true);
			}
		}
	}
}

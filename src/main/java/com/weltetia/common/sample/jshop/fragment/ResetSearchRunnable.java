/*
 * Leaves search editing: restores the keyword text, hides the clear button and floating search
 * panel, brings back the recommendation layout, product list and result controls, and clears
 * searchActive.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.app.mall.R;

final class ResetSearchRunnable implements Runnable {
	final JshopProductListFrament fragment;

	ResetSearchRunnable(final JshopProductListFrament fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.autoCompleteEt.clearFocus();
		fragment.autoCompleteEt.setText(fragment.keyWord);
		fragment.searchCleanButton.setVisibility(View.GONE);
		fragment.searchRecommendLayout.setVisibility(View.VISIBLE);
		fragment.searchFloatLayout.setVisibility(View.GONE);
		// The filter button takes focus here and is then hidden below with its label reset to the
		// filter text.
		fragment.searchFilterButton.requestFocus();
		fragment.searchActive = false;
		fragment.autoCompleteEt.setCursorVisible(false);
		fragment.productListView.setVisibility(View.VISIBLE);
		fragment.searchFilterButton.setText(R.string.product_filter);
		fragment.searchFilterButton.setVisibility(View.GONE);
		fragment.searchResultControlLayout.setVisibility(View.VISIBLE);
	}
}

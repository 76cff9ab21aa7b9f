/*
 * Handles the blank page's single button by comparing its label with two string resources.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.presenter.OrderPresenter;

class BlankPageButtonClickListener implements View.OnClickListener {

	final NewFillOrderActivity activity;
	final CharSequence label;

	BlankPageButtonClickListener(NewFillOrderActivity activity, CharSequence label2) {
		this.activity = activity;
		label = label2;
	}

	@Override
	public void onClick(View v) {
		// The label must equal the resource text exactly. The update label refetches the address
		// and swaps the blank page for the scroll view, the back label finishes the activity, and
		// any other label does nothing.
		if (label.equals(activity.getResources().getString(R.string.fill_order_blank_page_update_btn))) {
			((OrderPresenter) activity.getPresenter()).fetchAddress();
			activity.postViewVisibility(activity.blankPageView, View.GONE);
			activity.postViewVisibility(activity.scrollView, View.VISIBLE);
		} else if (label.equals(activity.getResources().getString(R.string.fill_order_blank_page_back))) {
			activity.finish();
		}
	}
}

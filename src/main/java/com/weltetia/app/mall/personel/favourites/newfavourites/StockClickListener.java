/*
 * Flips the stock-only filter on each click and keeps the check box and the label colour in step
 * with it. No reload happens here.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.View;

import com.weltetia.app.mall.R;

/** The stock row: only products in stock, or all again. */
final class StockClickListener implements View.OnClickListener {
	final FavoFilterFragment fragment;

	StockClickListener(FavoFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.stockOnly = !fragment.stockOnly;
		fragment.stockCheckBox.setChecked(fragment.stockOnly);
		// The colour is picked from the new value, after the flip. So true gives color_can_select
		// and false gives common_gray, which matches the check box set just above.
		fragment.stockLabel.setTextColor(fragment.getResources().getColor(fragment.stockOnly ? R.color.color_can_select : R.color.common_gray));
	}
}

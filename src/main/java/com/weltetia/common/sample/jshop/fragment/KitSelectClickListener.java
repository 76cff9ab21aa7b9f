/*
 * On click, toggles one kit between expanded and collapsed, then has the loader refresh its list
 * so the row is redrawn from the new flag.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.sample.jshop.Entity.SuitPackItem;

final class KitSelectClickListener implements View.OnClickListener {
	final PromotionKitPageLoader presenter;
	final SuitPackItem          kitItem;

	KitSelectClickListener(PromotionKitPageLoader presenter, SuitPackItem kitItem) {
		this.presenter = presenter;
		this.kitItem = kitItem;
	}

	@Override
	public void onClick(View v) {
		kitItem.expanded = !kitItem.expanded;
		presenter.notifyDataSetChanged();
	}
}

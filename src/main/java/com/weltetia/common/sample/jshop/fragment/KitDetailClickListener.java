/*
 * Click handler that holds one kit item, captured when it is created, and passes it to the
 * loader's addPackToCart on every click.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.sample.jshop.Entity.SuitPackItem;

final class KitDetailClickListener implements View.OnClickListener {
	final PromotionKitPageLoader presenter;
	final SuitPackItem kitItem;

	KitDetailClickListener(PromotionKitPageLoader presenter, SuitPackItem kitItem) {
		this.presenter = presenter;
		this.kitItem = kitItem;
	}

	@Override
	public void onClick(View v) {
		presenter.addPackToCart(kitItem);
	}
}

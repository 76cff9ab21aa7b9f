package com.weltetia.common.phonecharge.game;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.phonecharge.model.GameProduct;

final class ProductItemClickListener2 implements AdapterView.OnItemClickListener {
	final GameListSelectActivity activity;

	ProductItemClickListener2(GameListSelectActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes brandItems directly, so that list must keep the same order as the adapter
		// rows, headers included.
		final GameProduct product = (GameProduct) (this.activity.brandItems.get(position));
		// single-letter entries are index headers
		if (!(product.brandName.length() == 1)) {
			this.activity.finishWithResult(product.brandName, String.valueOf(product.brandId));
		}
	}
}

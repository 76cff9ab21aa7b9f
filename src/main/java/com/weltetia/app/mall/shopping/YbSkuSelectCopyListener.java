/*
 * Click handler that passes the selected entry's getYbSku() value to owner.handleYbSku, with false
 * as the second argument.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.entity.cart.CartResonseYBSelected;

final class YbSkuSelectCopyListener implements View.OnClickListener {
	final CartSkuItemView owner;
	final CartResonseYBSelected selected;

	YbSkuSelectCopyListener(CartSkuItemView owner,
							CartResonseYBSelected selected) {
		this.owner = owner;
		this.selected = selected;
	}

	@Override
	public final void onClick(View v) {
		owner.handleYbSku(selected.getYbSku(), false);
	}
}

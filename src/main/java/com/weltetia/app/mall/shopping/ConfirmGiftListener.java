/*
 * Click handler for a gift confirmation dialog on a standalone cart item. It sends a gift
 * selection for one SKU through the owner's interactor, then closes the dialog.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.entity.cart.CartPackGiftSummary;
import com.weltetia.common.entity.cart.CartResponseGift;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartSkuGiftSummary;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.ui.JDDialog;

import java.util.ArrayList;

final class ConfirmGiftListener implements View.OnClickListener {
	final CartSkuItemView owner;
	final CartResponseSku sku;
	final CartResponseGift gift;
	final JDDialog dialog;

	ConfirmGiftListener(CartSkuItemView owner, CartResponseSku sku, CartResponseGift gift, JDDialog dialog) {
		this.owner = owner;
		this.sku = sku;
		this.gift = gift;
        this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		ArrayList<CartSkuGiftSummary> gifts = new ArrayList<CartSkuGiftSummary>();
		// The summary pairs the item's SKU id with the chosen gift's SKU id and carries the item's
		// current quantity. owner.context must be an IMyActivity or the cast below throws
		// ClassCastException.
		gifts.add(new CartSkuGiftSummary(sku.getSkuId(), gift.getSkuId(), sku
				.getNum()));
		owner.interactor.selectGifts((IMyActivity) owner.context, gifts,
				(ArrayList<CartPackGiftSummary>) null, owner.getRequestTag());
		dialog.dismiss();
	}
}

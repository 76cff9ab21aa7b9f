/*
 * Click handler for a gift confirmation dialog on an item inside a suit. It wraps the gift choice
 * in a pack summary, sends it through the owner's interactor, then closes the dialog.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.entity.cart.CartPackGiftSummary;
import com.weltetia.common.entity.cart.CartResponseGift;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSkuGiftSummary;
import com.weltetia.common.ui.JDDialog;

import java.util.ArrayList;

final class ConfirmSuitGiftListener implements View.OnClickListener {
	final CartSkuItemView owner;
	final CartResponseSku sku;
	final CartResponseGift gift;
	final CartResponseSuit suit;
    final JDDialog dialog;

    ConfirmSuitGiftListener(CartSkuItemView owner, CartResponseSku sku,
                               CartResponseGift gift, CartResponseSuit suit, JDDialog dialog) {
        this.owner = owner;
        this.sku = sku;
        this.gift = gift;
        this.suit = suit;
		this.dialog = dialog;
    }

    @Override
	public final void onClick(View v) {
		ArrayList<CartPackGiftSummary> suits = new ArrayList<CartPackGiftSummary>();
		ArrayList<CartSkuGiftSummary> gifts = new ArrayList<CartSkuGiftSummary>();
		// This is the same gift summary as for a standalone item: the item's SKU id, the chosen
		// gift's SKU id and the item's quantity.
		gifts.add(new CartSkuGiftSummary(sku.getSkuId(), gift.getSkuId(), sku
				.getNum()));
		// The pack entry carries the suit id, count and type along with the one-element gift list.
		// The SKU-level list is passed as null, so the gift travels only inside the pack.
		suits.add(new CartPackGiftSummary(suit.getSuitId(), suit.getNum(), gifts, suit.getsType()));
		owner.interactor.selectGifts(owner.context,
				(ArrayList<CartSkuGiftSummary>) null, suits, owner.getRequestTag());
		dialog.dismiss();
	}
}

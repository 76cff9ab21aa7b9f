/*
 * Adds one unit of a channel card's product to the cart and records a secondary click event. Each
 * click builds a source tag and both callbacks, then passes the failure toast and success task to
 * ShoppingBaseController.
 */
package com.weltetia.common.channel.view.view;

import android.view.View;

import com.weltetia.common.channel.model.entity.AggregateProductEntity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.frame.IMyActivity;

final class ProductAddCartClickListener implements View.OnClickListener {
	final ProductBaseHolder holder;
	final AggregateProductEntity entity;

	ProductAddCartClickListener(ProductBaseHolder holder, AggregateProductEntity entity) {
		this.holder = holder;
		this.entity = entity;
	}

	@Override
	public final void onClick(View view) {
		SourceEntity source = new SourceEntity("genericChannel", entity.sourceValue);
		AddCartFailToastRunnable failRunnable = new AddCartFailToastRunnable(this);
		AddToCartSuccessTask successRunnable = new AddToCartSuccessTask(this);
		// The cart call needs a product id and an IMyActivity context; without them it is skipped,
		// but the click below is still reported.
		if (entity.wareId != null && this.holder.itemView.getContext() instanceof IMyActivity) {
			ShoppingBaseController.addProductForProductList((IMyActivity) this.holder.itemView.getContext(), "" + entity.wareId, 1, failRunnable,
					successRunnable, source);
		}
		this.holder.sendSecondaryClickMta(this.holder.addCartEventId, entity);
	}
}

/*
 * Adds a listed product to the cart when its button is tapped: it builds a channel source tag,
 * asks the shopping controller to add one unit with failure and success callbacks, and then
 * records an add-to-cart click event.
 */
package com.weltetia.common.channel.view.view;

import android.view.View;

import com.weltetia.common.channel.model.entity.AggregateProductEntity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.frame.IMyActivity;

class ProductCartClickListener implements View.OnClickListener {
	final ProductBaseHolder holder;
	final AggregateProductEntity entity;

	ProductCartClickListener(ProductBaseHolder h, AggregateProductEntity aggregateProductEntity) {
		holder = h;
		entity = aggregateProductEntity;
	}

	@Override
	public void onClick(View arg0) {
		// The entity is not null-checked here. A null wareId skips the add-to-cart call below.
		SourceEntity sourceEntity = new SourceEntity("genericChannel", entity.sourceValue);
		AddToCartFailRunnable addToCartFailRunnable = new AddToCartFailRunnable(this);
		AddToCartSuccessRunnable addToCartSuccessRunnable = new AddToCartSuccessRunnable(this);
		// The add also needs an IMyActivity context; otherwise the request is skipped but the
		// click event below is still sent.
		if (entity.wareId != null && holder.itemView.getContext() instanceof IMyActivity) {
			ShoppingBaseController.addProductForProductList((IMyActivity) holder.itemView.getContext(), entity.wareId + "", 1, addToCartFailRunnable,addToCartSuccessRunnable, sourceEntity);
		}
		holder.sendClickMta(holder.getAddCartEvent(), entity);
	}
}

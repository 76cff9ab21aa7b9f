/*
 * Click handler that adds one unit of the bound product's SKU to the cart and then logs a click
 * event. Three toast runnables that share this listener's activity are bundled with the cart line
 * into a CartSyncCallback, which is passed to ShoppingBaseController.addSingleProductToCart.
 */
package com.weltetia.common.babel.view.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public final class CartAddClickListener implements View.OnClickListener {
	BaseActivity context;
	ProductEntity product;
	private String eventId;

	public CartAddClickListener(BaseActivity context, ProductEntity product, String eventId) {

		this.context = context;
		this.product = product;
		this.eventId = eventId;
	}

	@Override
	public final void onClick(View v) {

		// A click on a null product, or on one with an empty skuId, does nothing: no cart call and
		// no tracking.
		if (product != null && !TextUtils.isEmpty(product.skuId)) {

			CartSkuSummary commodity = new CartSkuSummary(product.skuId, Integer.valueOf(1));

			AddToCartFailedToast addToCartFailedToast = new AddToCartFailedToast(this);
			AddToCartSuccessToast addToCartSuccessToast = new AddToCartSuccessToast(this);
			CartFullToast cartFullToast = new CartFullToast(this);

			ShoppingBaseController
					.addSingleProductToCart(context, commodity, true, false, false, new CartSyncCallback(this, commodity, addToCartFailedToast, addToCartSuccessToast, cartFullToast));
			// Exceptions from tracking are caught and printed, so they cannot escape onClick once
			// the cart request has been sent.
			try {
				JDMtaUtils.onClick(context, eventId, product.p_activityId, product.srv, product.p_pageId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}

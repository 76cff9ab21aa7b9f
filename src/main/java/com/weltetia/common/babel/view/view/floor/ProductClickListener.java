/*
 * Opens the product of a big group-buying card. Each tap builds a product click listener from the
 * card's current product, with its sku, picture, name, click url and Babel_PackagePd tracking,
 * then runs it at once with the tapped view.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.babel.model.request.BabelServiceRequest;
import com.weltetia.common.babel.view.viewholder.ClickListenerFactory;

/**
 * A group-buying card opens its product's page.
 */
class ProductClickListener implements View.OnClickListener {
	final ProductGroupBuyingBigView cardView;

	ProductClickListener(ProductGroupBuyingBigView cardView) {
		this.cardView = cardView;
	}

	@Override
	public void onClick(View view) {
		new ClickListenerFactory.ProductClickBuilder(view.getContext(), cardView.product.skuId)
				.setProductInfo(cardView.product.pictureUrl, cardView.product.name, "")
				.setClickUrl(cardView.product.clickUrl)
				.setTrackParams(BabelServiceRequest.TrackParamsBuilder
						.create("Babel_PackagePd", cardView.product.srv)
						.setActivityAndPage(cardView.product.p_activityId, cardView.product.p_pageId)
						.build())
				.build().onClick(view);
	}
}

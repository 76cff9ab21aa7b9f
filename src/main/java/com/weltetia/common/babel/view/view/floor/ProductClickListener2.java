/*
 * Opens the product of one group-buying row. The entity is fixed when the listener is built. Each
 * tap builds a product click listener from the row's context and the entity's sku, picture, name
 * and click url, plus Babel_PackagePd tracking with its srv, activity and page ids, then runs it
 * on the tapped view.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.request.BabelServiceRequest;
import com.weltetia.common.babel.view.viewholder.ClickListenerFactory;

/**
 * A group-buying row opens its product's page.
 */
class ProductClickListener2 implements View.OnClickListener {
	final ProductGroupBuyingListView rowView;
	final ProductEntity entity;

	ProductClickListener2(ProductGroupBuyingListView rowView, ProductEntity entity) {
		this.rowView = rowView;
		this.entity = entity;
	}

	@Override
	public void onClick(View view) {
		new ClickListenerFactory.ProductClickBuilder(rowView.getContext(), entity.skuId)
				.setProductInfo(entity.pictureUrl, entity.name, "")
				.setClickUrl(entity.clickUrl)
				.setTrackParams(BabelServiceRequest.TrackParamsBuilder
						.create("Babel_PackagePd", entity.srv)
						.setActivityAndPage(entity.p_activityId, entity.p_pageId)
						.build())
				.build().onClick(view);
	}
}

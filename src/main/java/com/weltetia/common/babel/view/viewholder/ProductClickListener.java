/*
 * Opens the product detail page when the view is clicked and then records the click for tracking.
 * Nothing happens unless a product with a skuId is present. The skuId travels under the key "id",
 * with a source tagged "babel" and the product's srv.
 */
package com.weltetia.common.babel.view.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public final class ProductClickListener implements View.OnClickListener {
	private String eventId;
	private ProductEntity product;
	private BaseActivity context;

	public ProductClickListener(BaseActivity context, ProductEntity product, String eventId) {
		this.context = context;
		this.product = product;
		this.eventId = eventId;
	}

	@Override
	public final void onClick(View v) {
		if (null != product && product.skuId != null) {
			String skuId = product.skuId;
			SourceEntity source = new SourceEntity("babel", product.srv);
			Bundle bundle = new Bundle();
			bundle.putString("id", skuId);
			ProductNavigator.openProductDetail((Context) context, bundle, source);
			// A failure in the tracking call is only printed, so the navigation that has already
			// started is not affected.
			try {
				JDMtaUtils.onClick(context, eventId, product.p_activityId, product.srv, product.p_pageId);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}

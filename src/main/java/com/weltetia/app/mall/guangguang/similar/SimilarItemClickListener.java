/*
 * Item click on the similar-products list: the clicked row's SimilarProduct opens its product page
 * with the activity's source entity.
 */
package com.weltetia.app.mall.guangguang.similar;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.guangguang.entity.SimilarProduct;
import com.weltetia.app.mall.utils.ProductNavigator;

/** A similar product's row opens its product page. */
final class SimilarItemClickListener implements AdapterView.OnItemClickListener {
	final SimilarActivity activity;

	SimilarItemClickListener(SimilarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SimilarProduct product = (SimilarProduct) parent.getItemAtPosition(position);
		// The sku string is parsed with Long.valueOf, so a sku that is not a decimal number throws
		// NumberFormatException here.
		ProductNavigator.toProductDetail(activity, Long.valueOf(product.getSku()), product.getTitle(), activity.sourceEntity);
	}
}

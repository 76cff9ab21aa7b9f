/*
 * Opens a product's detail page when its item is tapped, passing the product id in a bundle under
 * "id" with a channel source tag, and then records a product click event.
 */
package com.weltetia.common.channel.view.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.channel.model.entity.AggregateProductEntity;
import com.weltetia.common.entity.SourceEntity;

class ProductDetailClickListener implements View.OnClickListener {
	final ProductBaseHolder holder;
	final AggregateProductEntity entity;
	ProductDetailClickListener(ProductBaseHolder h, AggregateProductEntity aggregateProductEntity) {
		holder = h;
		entity = aggregateProductEntity;
	}

	@Override
	public void onClick(View v) {// 点击商品
		if (entity == null || entity.wareId == null) {
			return;
		}
		String id = entity.wareId;
		SourceEntity sourceEntity = new SourceEntity("genericChannel", entity.sourceValue);
		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		//判断上下文
		if (holder.itemView.getContext() instanceof Activity) {
			ProductNavigator.startProductDetail(holder.itemView.getContext(), bundle, sourceEntity);
		}
		holder.sendClickMta(holder.getProductEvent(), entity);

	}
}

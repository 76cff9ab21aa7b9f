/*
 * Opens a combine-order product's page when its row is tapped. If the adapter's repeat-click check
 * passes and a product is bound, it sends a tracking event of ware id and row, then hands the
 * product to the adapter.
 */
package com.weltetia.app.mall.shopping.adapter;

import android.view.View;

import com.weltetia.app.mall.shopping.ShoppingCartUtil;
import com.weltetia.app.mall.shopping.engine.entity.CartRecommend;

final class CombineItemClickListener implements View.OnClickListener
{
	final CartRecommend product;
	final CombineOrderAdapter.CombineOrderViewHolder holder;
	final int val$position;

	CombineItemClickListener(final CombineOrderAdapter.CombineOrderViewHolder holder, CartRecommend product, int val$position)
	{
		this.holder = holder;
		this.product = product;
		this.val$position = val$position;
	}

	public final void onClick(View v)
	{
		// The repeat check is evaluated before the null test, so it runs on every tap.
		if (!holder.adapter.isRepeatClick() && product != null)
		{
			ShoppingCartUtil.sendMtaEventWithPage(holder.adapter.myActivity.getThisActivity(), "Shopcart_OrderFreeSku", 
					product.wareId + "_" + val$position,
					holder.adapter.myActivity.getThisActivity(),
					"",
					"ShopcartOrderFree_ZY");
			holder.adapter.jumpToProduct(product);
		}
	}
}

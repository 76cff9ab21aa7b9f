/*
 * Handles a tap on a popup row's add button. When the product has a ware id, it stores that id as
 * the last added ware in the shared cart state and sends a popup tracking event of id and row. It
 * then asks the adapter to add one unit of that ware.
 */
package com.weltetia.app.mall.shopping.adapter;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.shopping.ShoppingCartUtil;
import com.weltetia.app.mall.shopping.engine.entity.CartRecommend;
import com.weltetia.app.mall.shopping.model.state.ShopCartState;

final class PopItemAddClickListener implements View.OnClickListener
{
	final CartRecommend product;
	final PopCombineOrderAdapter.PopItemHolder holder;
	final int val$position;

	PopItemAddClickListener(final PopCombineOrderAdapter.PopItemHolder holder, CartRecommend product, int val$position)
	{
		this.holder = holder;
		this.product = product;
		this.val$position = val$position;
	}

	public final void onClick(View v)
	{
		// An empty or null id is rejected here. This path has no 800 ms debounce,
		// so every tap reaches selectWare.
		if (product != null && !TextUtils.isEmpty(product.wareId)) 
		{
			ShopCartState.getInstance().lastAddedWareId = product.wareId;
			// The value format is id_row: ware 77 at row 0 sends 77_0.
			ShoppingCartUtil.sendMtaEventWithPage(holder.adapter.myActivity.getThisActivity(), "Shopcart_OrderFreeSkuIn_POP", 
			product.wareId + "_" + val$position,
			holder.adapter.myActivity.getThisActivity(),
			"",
			"ShopcartOrderFree_POP");
		    holder.adapter.selectWare(product.wareId);
		}
	}
}

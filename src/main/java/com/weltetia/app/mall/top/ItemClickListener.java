/*
 * Opens the product detail for a tapped GoodsItem, passing its id parsed as a long, its name,
 * image and price.
 */
package com.weltetia.app.mall.top;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;

/**
 * 点击商品：打开商品详情（头部和脚部不是商品）
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {

	final TopActivity activity;

	ItemClickListener(TopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Going through the parent rather than the adapter keeps the index right when the list has
		// header views. Rows that are not a GoodsItem are ignored.
		Object item = parent.getItemAtPosition(position);
		if (item instanceof GoodsItem) {
			GoodsItem goods = (GoodsItem) item;
			// Long.parseLong throws NumberFormatException when wareId is empty or not numeric.
			DeeplinkProductDetailHelper.startProductDetail(activity, Long.parseLong(goods.wareId), goods.name,
					goods.imageUrl, goods.price, null);
		}
	}
}

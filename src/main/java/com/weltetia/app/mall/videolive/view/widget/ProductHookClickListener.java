/*
 * On a tap on one product in a horizontal row, logs a click event tagged with the row index and
 * that product's srv value, then opens the row item's jump target.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.view.View;

import com.weltetia.app.mall.videolive.model.entity.MiaoshaLiveListItemEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ProductHookClickListener implements View.OnClickListener {
	
	final MiaoshaHorizontalProductsView productsView;
	
	final MiaoshaLiveListItemEntity listItem;
	
	final int position;
	
	ProductHookClickListener(MiaoshaHorizontalProductsView productsView, MiaoshaLiveListItemEntity listItem, int position){
		this.productsView = productsView;
		this.listItem = listItem;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// The index and srv value are joined with an underscore, so row 2 with srv "abc" gives
		// "2_abc", and a null product at that position gives "2_0".
		final String paramForPage = productsView.index + "_" + (listItem.goods.get(position) == null ? (Object) 0 : (Object) listItem.goods.get(position).srv );
		JDMtaUtils.onClickWithPageId(productsView.mContext, "SecLiveVideo_ListHookProduct", "SHVPSSSListViewController", paramForPage, "SecLive_List");
		JumpUtil.execJump(productsView.mContext, listItem.jump, 0);
	}
}

/*
 * On a tap on a horizontal product row's check-all entry, logs a click event tagged with the row
 * index and the item's top value, then opens the row item's jump target.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.view.View;

import com.weltetia.app.mall.videolive.model.entity.MiaoshaLiveListItemEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ProductsCheckAllClickListener implements View.OnClickListener {
	
	final MiaoshaHorizontalProductsView productsView;
	
	final MiaoshaLiveListItemEntity listItem;
	
	ProductsCheckAllClickListener(MiaoshaHorizontalProductsView productsView, MiaoshaLiveListItemEntity listItem){
		this.productsView = productsView;
		this.listItem = listItem;
	}
	
	@Override
    public void onClick(View v) {
        // The two values are joined with an underscore, so index 3 and top 1 give "3_1".
        final String paramForPage = productsView.index + "_" + listItem.top;
        JDMtaUtils.onClickWithPageId(productsView.mContext, "SecLiveVideo_ListCheckAll", "SHVPSSSListViewController", paramForPage, "SecLive_List");
        JumpUtil.execJump(productsView.mContext, listItem.jump, 0);
    }
}

package com.weltetia.app.mall.videolive.view.widget;

import android.view.View;

/**
 * "查看详情": a sku that can't go to the cart straight away opens like its row, through the page's
 * listener, which reads the sku from the tag.
 */
class ViewDetailsClickListener implements View.OnClickListener {

	final PredictBuyBtn buyButton;

	ViewDetailsClickListener(PredictBuyBtn buyButton){
		this.buyButton = buyButton;
	}

	@Override
	public void onClick(View v) {
		buyButton.setTag(buyButton.skuEntity);
		buyButton.onClickListener.onClick(buyButton);
	}
}

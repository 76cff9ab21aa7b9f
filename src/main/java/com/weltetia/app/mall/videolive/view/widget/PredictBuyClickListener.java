/*
 * On tap, adds one unit to the cart using the skuId parameter of the button's jump data; nothing
 * happens if the SKU entity, its jump, or that parameter is null.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.view.View;

class PredictBuyClickListener implements View.OnClickListener {
	
	final PredictBuyBtn buyButton;
	
	PredictBuyClickListener(PredictBuyBtn buyButton){
		this.buyButton = buyButton;
	}
	
	@Override
    public void onClick(View v) {
        if (null != buyButton.skuEntity && null != buyButton.skuEntity.jump && null != buyButton.skuEntity.jump.getParamValue("skuId")) {
        	buyButton.addToCart(buyButton.skuEntity.jump.getParamValue("skuId").toString(), 1);
        }
    }
}

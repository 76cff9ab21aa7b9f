/*
 * Handles the add-to-cart tap on a product in the horizontal SKU pager. It asks CartHelper to add
 * one unit of the product's skuId and reports the tap to analytics. CartHelper receives the
 * failure and success runnables that are built around this listener.
 */
package com.weltetia.common.channel.view.view;

import android.view.View;

import com.weltetia.app.mall.shopping.CartHelper;
import com.weltetia.common.channel.model.entity.ProductEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class AddCartClickListener implements View.OnClickListener {
    final ChannelFloor_HorizonSkusView.HorizonSkusPagerAdapter holder;
    final ProductEntity product;

    AddCartClickListener(ChannelFloor_HorizonSkusView.HorizonSkusPagerAdapter holder, ProductEntity product) {
        this.holder = holder;
        this.product = product;
    }

    public void onClick(View v) {
        if (this.product != null) {
            // Both callbacks hold this listener, which lets them reach the holder's view context
            // when CartHelper runs them.
            Runnable errorCallback = new AddCartFailRunnable(this);
            Runnable succCallback = new AddCartSuccessRunnable(this);
            // The cart call is made only when the view's context is an IMyActivity, but the
            // analytics event below is sent either way.
            if (this.holder.view.mContext instanceof IMyActivity) {
                CartHelper.addProductForProductList((IMyActivity) this.holder.view.mContext, "" + this.product.skuId, 1, errorCallback, succCallback, null);
            }
            try {
                JDMtaUtils.sendCommonData(this.holder.view.mContext, "GeneralChannel_SingleProdAddtoShopcart", "", "", this.holder.view.mContext, this.product.srv, "", "", "GeneralChannel_MixPage", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

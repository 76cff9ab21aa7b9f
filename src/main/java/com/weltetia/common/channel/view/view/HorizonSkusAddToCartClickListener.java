/*
 * Handles the add-to-cart button on a product in the horizontal SKU pager. It asks for one unit of
 * the product's SKU to be added, passing tasks that either toast a failure or post a cart refresh
 * and toast success. It then records a tracking event. A null product makes the tap do nothing.
 */
package com.weltetia.common.channel.view.view;

import android.view.View;

import com.weltetia.app.mall.shopping.BalanceBeansController;
import com.weltetia.common.channel.model.entity.ProductEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class HorizonSkusAddToCartClickListener implements View.OnClickListener {
    /**
     * Field holder.
     */
    final ChannelFloor_HorizonSkusView.SkuPagerAdapter holder;
    /**
     * Field product.
     */
    final ProductEntity product;

    /**
     * Constructor for HorizonSkusAddToCartClickListener.
     *
     * @param holder  SkuPagerAdapter
     * @param product ProductEntity
     */
    HorizonSkusAddToCartClickListener(ChannelFloor_HorizonSkusView.SkuPagerAdapter holder, ProductEntity product) {
        this.holder = holder;
        this.product = product;
    }

    /**
     * onClick method.
     *
     * @param v View
     */
    @Override
    public final void onClick(View v) {
        if (product != null) {
            // Both tasks hold a reference back to this listener, which they use to reach the
            // pager's context and page id when they run.
            HorizonSkusAddToCartFailTask failTask = new HorizonSkusAddToCartFailTask(this);
            HorizonSkusAddToCartSuccessTask successTask = new HorizonSkusAddToCartSuccessTask(this);
            // The add request is sent only when the pager's context is an IMyActivity. Otherwise
            // only tracking is sent, and neither task runs.
            if (holder.view.mContext instanceof IMyActivity) {
                // The SKU is turned into text by concatenation and requested with a quantity of 1.
                BalanceBeansController.addProductForProductList(
                        (IMyActivity) holder.view.mContext,
                        product.skuId + "",
                        1,
                        failTask,
                        successTask,
                        null);
            }
            try {
                JDMtaUtils.sendCommonData(
                        holder.view.mContext,
                        "GeneralChannel_SingleProdAddtoShopcart",
                        "",
                        "",
                        holder.view.mContext,
                        product.srv,
                        "",
                        "",
                        "GeneralChannel_MixPage",
                        null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

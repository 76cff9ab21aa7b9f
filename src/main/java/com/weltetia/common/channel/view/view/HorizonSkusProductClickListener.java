package com.weltetia.common.channel.view.view;

import android.app.Activity;
import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.channel.model.entity.ProductEntity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Opens the product detail page for a sku in the horizontal pager and tracks the tap.
 */
final class HorizonSkusProductClickListener implements View.OnClickListener {
    /**
     * Field holder.
     */
    final ChannelFloor_HorizonSkusView.SkuPagerAdapter holder;
    /**
     * Field product.
     */
    final ProductEntity product;

    /**
     * Constructor for HorizonSkusProductClickListener.
     *
     * @param holder  SkuPagerAdapter
     * @param product ProductEntity
     */
    HorizonSkusProductClickListener(ChannelFloor_HorizonSkusView.SkuPagerAdapter holder, ProductEntity product) {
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
        if (product != null && product.skuId != null) {
            // A skuId that is not a decimal number fitting in a long makes the tap do nothing.
            // It is parsed before navigation and outside the tracking try.
            long sku;
            try {
                sku = Long.parseLong(product.skuId);
            } catch (NumberFormatException e) {
                return;
            }
            SourceEntity source = new SourceEntity("genericChannel", product.srv);
            // Navigation needs an Activity. Other contexts only get the tracking.
            if (holder.view.mContext instanceof Activity) {
                ProductNavigator.toProductDetail((Activity) holder.view.mContext, sku, null, source);
            }
            try {
                JDMtaUtils.sendCommonData(
                        holder.view.mContext,
                        "GeneralChannel_SingleProduct",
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

/*
 * Opens the product detail page for a product in the horizontal SKU pager and logs the tap to
 * analytics. The product id is parsed from the string skuId. The navigation carries a source
 * entity tagged "genericChannel" together with the product's srv value.
 */
package com.weltetia.common.channel.view.view;

import android.app.Activity;
import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.channel.model.entity.ProductEntity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ProductDetailClickListener2 implements View.OnClickListener {
    final ChannelFloor_HorizonSkusView.HorizonSkusPagerAdapter holder;
    final ProductEntity product;

    ProductDetailClickListener2(ChannelFloor_HorizonSkusView.HorizonSkusPagerAdapter holder, ProductEntity product) {
        this.holder = holder;
        this.product = product;
    }

    public void onClick(View v) {
        if (this.product != null && this.product.skuId != null) {
            // A skuId that is not a decimal long makes the tap do nothing.
            long skuId;
            try {
                // For example, "100012" becomes 100012L, while "12a" makes the method return at
                // once with no navigation and no analytics.
                skuId = Long.parseLong(this.product.skuId);
            } catch (NumberFormatException e) {
                return;
            }
            SourceEntity sourceEntity = new SourceEntity("genericChannel", this.product.srv);
            // Navigation needs an Activity context, but the analytics event is still sent when the
            // context is not one.
            if (this.holder.view.mContext instanceof Activity) {
                ProductNavigator.toProductDetail(this.holder.view.mContext, Long.valueOf(skuId), null, sourceEntity);
            }
            try {
                JDMtaUtils.sendCommonData(this.holder.view.mContext, "GeneralChannel_SingleProduct", "", "", this.holder.view.mContext, this.product.srv, "", "", "GeneralChannel_MixPage", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

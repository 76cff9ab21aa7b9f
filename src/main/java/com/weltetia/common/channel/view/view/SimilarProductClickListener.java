/*
 * Opens the similar-products page for an aggregated product shown by the frequent-buy holder,
 * after sending a click event; nothing happens when the holder has no activity.
 */
package com.weltetia.common.channel.view.view;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.channel.model.entity.AggregateProductEntity;
import com.weltetia.common.deeplinkhelper.DeepLinkMyStreetHelper;

class SimilarProductClickListener implements View.OnClickListener {
    final AggregateProductEntity entity;
    final ProductFrequentBuyHolder holder;

    SimilarProductClickListener(ProductFrequentBuyHolder holder, AggregateProductEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    public void onClick(View v) {
        if (this.holder.activity != null) {
            this.holder.sendClickMta("GeneralChannel_SimilarProd", this.entity);
            // Passes the product's id, price, name and image. The last argument is 0 when
            // stockState is null or empty and -1 otherwise.
            DeepLinkMyStreetHelper.jumpToSimilar(this.holder.activity, this.entity.wareId, this.entity.getJdPrice(), this.entity.getWname(), this.entity.imageurl, TextUtils.isEmpty(this.entity.stockState) ? 0 : -1);
        }
    }
}

/*
 * Opens the detail page of a tapped similar product, then logs and sends a click event linking it
 * to the main product, its position and srv.
 */
package com.weltetia.app.mall.worthbuy.view.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.app.mall.worthbuy.model.entity.SimilarProEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Listener of similar product clicking.
 */
final class SimilarProductClickListener implements View.OnClickListener {
    final SimilarProductViewHolder holder;
    final SimilarProEntity entity;
    final String srv;

    SimilarProductClickListener(SimilarProductViewHolder holder, SimilarProEntity entity, String srv) {
        this.holder = holder;
        this.entity = entity;
        this.srv = srv;
    }

    @Override
    public final void onClick(View view) {
        // A null entity or an empty sku makes the tap do nothing.
        if (entity != null && !TextUtils.isEmpty(entity.sku)) {
            String skuId = entity.sku;
            // Tracking sits inside the same try after navigation. So a sku like "abc" fails in
            // parseLong, and neither the page nor the event goes out.
            try {
                ProductNavigator.toProductDetail(holder.context, Long.valueOf(Long.parseLong(skuId)), "", null);
                // The tracking id reads mainId_mainSkuId_id_sku_position_srv.
                String param = entity.getMainId() + "_" + entity.getMainSkuId() + "_" + entity.id + "_" + entity.sku + "_" + entity.position + "_" + srv;
                // Prints the same tracking value to the debug log before it is sent.
                Log.d("maidian","相似商品  埋点： "+param);
                JDMtaUtils.sendCommonData(holder.context,
                        "WorthBuyDetail_SimilarProduct",
                        param,
                        "onClick",
                        getClass().getName(),
                        "",
                        "", "", "WorthBuy_Detail", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

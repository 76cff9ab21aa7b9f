/*
 * Click handler for penny-buy tiles: it opens the product detail page for the captured entity,
 * passing the SKU as both id and csku. It then reports a click event tagged with the context's
 * class name.
 */
package com.weltetia.app.mall.miaosha.model.viewholder;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.miaosha.model.entity.LiangfanProductEntity;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class PennyBuyClickListener implements View.OnClickListener{
    final LiangfanPennyBuyViewHolder holder;
    final LiangfanProductEntity entity;

    PennyBuyClickListener(LiangfanPennyBuyViewHolder holder, LiangfanProductEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        if(entity!=null){

            SourceEntity sourceEntity = new SourceEntity("genericChannel", entity.sourceValue);
            // Navigation needs an Activity context; otherwise only the tracking call below runs.
            if(holder.mContext instanceof Activity){
                Bundle bnd = new Bundle();
                bnd.putLong("id", Long.valueOf(entity.skuId));
                bnd.putLong("csku", Long.valueOf(entity.skuId));
                bnd.putString("title", entity.wName);
                bnd.putString("image", entity.imageurl);
                ProductNavigator.toProductDetail(holder.mContext,bnd,sourceEntity);
            }
            // 统计参数
            try {
                // Wrapped so that any failure in reporting is only printed and doesn't propagate
                // out of the click handler after navigation has started.
                JDMtaUtils.onClickWithPageId(holder.mContext, "DiscountGroup_ProductCent", holder.mContext.getClass().getSimpleName(),entity.sourceValue,
                        "DiscountGroup_Main");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

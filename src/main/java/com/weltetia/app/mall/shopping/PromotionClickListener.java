/*
 * Click handler for a shop's promotion entry: it logs an MTA event with the value shopId_1. It
 * then hands shopInfo.linkUrl to CommonBridge.goToMWithUrl when that link is present, and
 * otherwise starts the product list for the promotion.
 */
package com.weltetia.app.mall.shopping;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkProductListHelper;
import com.weltetia.common.utils.CommonBridge;
import com.weltetia.corelib.utils.Log;

class PromotionClickListener implements View.OnClickListener {
    final CartShopGroupView parent;

    PromotionClickListener(CartShopGroupView parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens while shopClickDisabled is set or when the click counts as a repeat.
        if (!parent.shopClickDisabled && !parent.isRepeatClick()) {
            // 上报MTA
            ShoppingCartUtil.sendMtaEvent(parent.context, "Shopcart_Shopid", parent.shopInfo.shopId + "_" + 1, parent.getMtaPageParam(), "");

            if (!TextUtils.isEmpty(parent.shopInfo.linkUrl)) {
                CommonBridge.goToMWithUrl(parent.context, parent.shopInfo.linkUrl);
            } else {
                // The bundle carries skuOfPromotion, promotionId, tipOfPromotion and inlet 1; any
                // exception from building it or starting the list is only logged, after the MTA
                // event has already been sent.
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("skuId", parent.shopInfo.skuOfPromotion);
                    bundle.putString("activityId", parent.shopInfo.promotionId);
                    bundle.putString("tip", parent.shopInfo.tipOfPromotion);
                    bundle.putInt("inlet", 1);
                    DeepLinkProductListHelper.startProductListActivity(parent.context, bundle);
                } catch (Exception e) {
                    if(Log.E){
                        Log.e(CartShopGroupView.TAG, " -->> " + e.getMessage());
                    }
                }
            }
        }
    }
}

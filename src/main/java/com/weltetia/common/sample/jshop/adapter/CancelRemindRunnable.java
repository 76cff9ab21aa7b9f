/*
 * Sends a cancel-reminder request for one promotion product. It first calls disableViewBriefly on
 * the clicked view, then builds a JSON body of shop id, SKU, promotion id and subscribe=false, and
 * passes it to the holder's requestReminder with the same false flag.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.view.View;

import com.weltetia.common.sample.jshop.Entity.JshopPromotionProduct;

import org.json.JSONObject;

final class CancelRemindRunnable implements Runnable {
    final View view;
    final JshopPromotionProduct item;
    final JshopMiaoShaFloorAdapter.ActionClickListener holder;

    CancelRemindRunnable(JshopMiaoShaFloorAdapter.ActionClickListener holder, View view, JshopPromotionProduct item) {
        this.holder = holder;
        this.view = view;
        this.item = item;
    }

    public final void run() {
        this.holder.adapter.disableViewBriefly(this.view);
        JSONObject params = new JSONObject();

        try {
            params.put("shopId", this.item.getShopId());
            params.put("sku", this.item.getId());
            params.put("promotionId", this.item.promotionId);
            // This false and the false passed to requestReminder must agree;
            // SubscribeRemindRunnable is the same flow with both set to true.
            params.put("subscribe", false);
            this.holder.requestReminder(params, this.item, this.view, false);
        } catch (Exception e) {
            // A failure in put skips requestReminder entirely, so no request is made for that tap.
            e.printStackTrace();
        }

    }
}

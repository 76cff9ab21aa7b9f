/*
 * Sends a subscribe-reminder request for one MiaoSha product, mirroring CancelRemindRunnable. It
 * calls disableViewBriefly on the clicked view, builds a JSON body of shop id, SKU, promotion id
 * and subscribe=true, and passes it to requestReminder with true.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.view.View;

import com.weltetia.common.sample.jshop.Entity.JshopPromotionProduct;
import com.weltetia.corelib.utils.Log;

import java.util.Date;

import org.json.JSONObject;

final class SubscribeRemindRunnable implements Runnable {
    final View view;
    final JshopPromotionProduct item;
    final JshopMiaoShaFloorAdapter.ActionClickListener holder;

    SubscribeRemindRunnable(JshopMiaoShaFloorAdapter.ActionClickListener holder, View view, JshopPromotionProduct item) {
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
            params.put("subscribe", true);
            this.holder.requestReminder(params, this.item, this.view, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the try even when the request step failed. getStartTime is read as epoch
        // milliseconds by Date.setTime and is only logged here.
        Date date = new Date();
        date.setTime(this.item.getStartTime());
        Log.d("JshopMiaoShaFloorAdapter", "set time is :" + date.toLocaleString() + "   long = " + this.item.getStartTime());
    }
}

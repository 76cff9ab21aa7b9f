/*
 * Issues the subscribeShopSeckill call to the shop host with the prepared JSON params, without
 * notifying the user and with effect 1. Results go to a SubscribeListener built on this request.
 * The adapter's context must be JshopMainShopActivity, because the setting is queued on that
 * activity's async HTTP pool.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.view.View;

import com.weltetia.common.sample.jshop.Entity.JshopPromotionProduct;
import com.weltetia.common.sample.jshop.JshopMainShopActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;

import org.json.JSONObject;

final class SubscribeRequestRunnable implements Runnable {
    final View view;
    /**
     * Read by SubscribeListener to choose the error text, so it must match the subscribe value
     * inside params.
     */
    final boolean subscribe;
    final JSONObject params;
    final JshopMiaoShaFloorAdapter.ActionClickListener holder;

    final JshopPromotionProduct item;

    SubscribeRequestRunnable(JshopMiaoShaFloorAdapter.ActionClickListener holder, JSONObject params, boolean subscribe, JshopPromotionProduct item, View view) {
        this.holder = holder;
        this.params = params;
        this.subscribe = subscribe;
        this.item = item;
        this.view = view;
    }

    public final void run() {
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setHost(Configuration.getJshopHost());
        httpSetting.setFunctionId("subscribeShopSeckill");
        httpSetting.setJsonParams(this.params);
        httpSetting.setNotifyUser(false);
        httpSetting.setEffect(1);
        httpSetting.setListener(new SubscribeListener(this));
        ((JshopMainShopActivity)this.holder.adapter.mContext).getHttpGroupaAsynPool().add(httpSetting);
    }
}

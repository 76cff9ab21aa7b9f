/*
 * Builds and queues the shieldShop request. The shop id, as a decimal string, and type 1 are sent
 * as JSON params to the host from getJshopHost with setNotifyUser(true). A ShieldShopListener
 * holding the saved row position receives the response.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;

final class ShieldShopRequestTask implements Runnable {
    final ShieldShopClickListener clickListener;

    ShieldShopRequestTask(ShieldShopClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void run() {
        ShopDynamicAdapter2 shopDynamicAdapter2 = this.clickListener.adapter;
        // The long id becomes a decimal string, e.g. 10086 becomes "10086".
        String str = "" + this.clickListener.shopId;
        int i = this.clickListener.pos;
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setHost(Configuration.getJshopHost());
        httpSetting.setFunctionId("shieldShop");
        httpSetting.putJsonParam("shopId", str);
        httpSetting.putJsonParam("type", Integer.valueOf(1));
        httpSetting.setNotifyUser(true);
        httpSetting.setListener(new ShieldShopListener(shopDynamicAdapter2, i));
        // Queued on the activity's HttpGroup pool; run returns after add, and the outcome reaches
        // ShieldShopListener.
        shopDynamicAdapter2.holder.fragment.mActivity.getHttpGroupaAsynPool().add(httpSetting);
    }
}

/*
 * Handles a tap on a topic activity that opens a web page. It logs the same topic event as
 * DynamicTopicClickListener, then opens the item's mUrl directly, with no login step.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.common.sample.jshop.JshopSignupActivity;
import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class DynamicTopicWebClickListener implements View.OnClickListener {
    final ShopDynamicAdapter adapter;
    final ShopDynamicInfo.ShopActivity item;
    final ShopDynamicInfo shopInfo;
    final int position;
    
    DynamicTopicWebClickListener(ShopDynamicAdapter adapter, ShopDynamicInfo.ShopActivity item, ShopDynamicInfo shopInfo, int position) {
        this.adapter = adapter;
        this.item = item;
        this.shopInfo = shopInfo;
        this.position = position;
    }
    
    @Override
    public final void onClick(View view) {
        // The logged target name depends only on item.plugin, for example WebActivity when plugin
        // is false.
        final String targetPage = this.item.plugin ? JshopSignupActivity.class.getSimpleName() : WebActivity.class.getSimpleName();
        JDMtaUtils.sendCommonData(adapter.holder.fragment.mActivity,
                "ShopDynamicState_Topic", this.shopInfo.shopId + "_" + this.item.activityId + "_" + this.position + "_" + ShopUtils.getActivityTypeName("" + this.item.activityType) + "_" + this.item.source + "_热门", "",
                this.adapter.holder.fragment.mActivity, "", targetPage,
                "", "ShopDynamicState_Main", "" + this.shopInfo.shopId);
        // The cast requires the adapter's fragment to be a JShopHotFragment; any other fragment
        // type throws ClassCastException here.
        ShopUtils.openUrl(((JShopHotFragment) this.adapter.holder.fragment).thisActivity, this.item.mUrl);
    }
}

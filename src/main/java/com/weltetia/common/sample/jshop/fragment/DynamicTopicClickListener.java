/*
 * Handles a tap on a topic activity. It logs the tap with the shop id, activity id, list position,
 * type name and source, then hands DynamicSignupLoginTask to LoginUserHelper so the sign-up page
 * opens through the login flow.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.sample.jshop.JshopSignupActivity;
import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class DynamicTopicClickListener implements View.OnClickListener {
    final ShopDynamicAdapter adapter;
    final ShopDynamicInfo.ShopActivity item;
    final ShopDynamicInfo shopInfo;
    final int position;
    
    DynamicTopicClickListener(ShopDynamicAdapter adapter, ShopDynamicInfo.ShopActivity item, ShopDynamicInfo shopInfo, int position) {
        this.adapter = adapter;
        this.item = item;
        this.shopInfo = shopInfo;
        this.position = position;
    }
    
    @Override
    public final void onClick(View view) {
        // Only the analytics target is chosen here. A plugin item is tagged JshopSignupActivity
        // and any other item is tagged WebActivity.
        final String targetPage = this.item.plugin ? JshopSignupActivity.class.getSimpleName() : WebActivity.class.getSimpleName();
        JDMtaUtils.sendCommonData(adapter.holder.fragment.mActivity,
                "ShopDynamicState_Topic", this.shopInfo.shopId + "_" + this.item.activityId + "_" + this.position + "_" + ShopUtils.getActivityTypeName("" + this.item.activityType) + "_" + this.item.source + "_热门", "",
                this.adapter.holder.fragment.mActivity, "", targetPage,
                "", "ShopDynamicState_Main", "" + this.shopInfo.shopId);
        // Navigation is deferred to executeLoginRunnable. Whatever plugin is set to, this listener
        // opens the sign-up deep link and never item.mUrl.
        LoginUserHelper.getInstance().executeLoginRunnable(this.adapter.holder.fragment.mActivity, new DynamicSignupLoginTask(this));
    }
}

/*
 * Sends the same topic-click statistics as TopicClickListener, but then goes through the adapter's
 * login step to the sign-up page instead of opening a URL.
 */
package com.weltetia.common.sample.jshop.adapter;

import com.weltetia.common.sample.jshop.util.ShopUtils;
import android.view.View;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class TopicLoginClickListener implements View.OnClickListener {
    final DynamicDetailAdapter adapter;
    final int position;

    TopicLoginClickListener(DynamicDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        // 添加统计信息
        JDMtaUtils.sendCommonData(adapter.activity, "ShopDynamicState_Topic", adapter.shopInfo.shopId + "_" + adapter.shopInfo.activityId + "_" + position + "_"
                + ShopUtils.getActivityTypeName("" + adapter.shopInfo.activityType
                , adapter.shopInfo.subType) + "_" + adapter.shopInfo.source + "_" + "动态详情页" + "_" + "0", "", adapter.activity, "", WebActivity.class.getSimpleName(), "", "ShopDynamicState_Main", "" + adapter.shopInfo.shopId);
        // Reached only after the statistics call, so the event is recorded even if login does not
        // finish.
        adapter.runAfterLogin();
    }
}

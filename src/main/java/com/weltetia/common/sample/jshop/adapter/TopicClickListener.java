/*
 * Sends a topic-click statistics event and then opens shopInfo.mUrl; the banner and live rows use
 * it for their image and detail-link taps.
 */
package com.weltetia.common.sample.jshop.adapter;

import com.weltetia.common.sample.jshop.util.ShopUtils;
import android.view.View;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class TopicClickListener implements View.OnClickListener {
    final DynamicDetailAdapter adapter;
    final int position;

    TopicClickListener(DynamicDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        // The parameter joins shopId, activityId, row position, type name, source, a fixed page
        // label and 0 with underscores. The statistics go out before the URL opens.
        JDMtaUtils.sendCommonData(adapter.activity, "ShopDynamicState_Topic", adapter.shopInfo.shopId + "_" + adapter.shopInfo.activityId + "_" + position + "_"
                + ShopUtils.getActivityTypeName("" + adapter.shopInfo.activityType
                , adapter.shopInfo.subType) + "_" + adapter.shopInfo.source + "_" + "动态详情页" + "_" + "0", "", adapter.activity, "", WebActivity.class.getSimpleName(), "", "ShopDynamicState_Main", "" + adapter.shopInfo.shopId);
        // 打开链接
        ShopUtils.openUrl(adapter.activity, adapter.shopInfo.mUrl);
    }
}

/*
 * Handles a tap on an action view of a ProductListAdapter item. It first passes a click record to
 * JDMtaUtils.sendCommonData under the ShopDynamicState_Topic event, then calls the adapter's
 * openAction. The record joins with underscores the floor's shopId, activityId, this listener's
 * position, the name ShopUtils.getActivityTypeName gives for activityType, the floor's source and
 * a fixed suffix.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.view.View;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class DynamicShopActionClickListener implements View.OnClickListener {
    final ProductListAdapter adapter;
    final int position;

    DynamicShopActionClickListener(ProductListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        JDMtaUtils.sendCommonData(adapter.mActivity, "ShopDynamicState_Topic",
                adapter.floorInfo.shopId
                        + "_" + adapter.floorInfo.activityId + "_"
                        + position + "_"
                        + ShopUtils.getActivityTypeName("" + adapter.floorInfo.activityType)
                        + "_"
                        + adapter.floorInfo.source + "_\u52a8\u6001\u8be6\u60c5\u9875", "", adapter.mActivity,
                "", WebActivity.class.getSimpleName(), "", "ShopDynamicState_Main",
                "" + adapter.floorInfo.shopId);

        // Runs only after the record has been sent.
        adapter.openAction();
    }
}

/*
 * Sends a click record for a ProductListAdapter item to JDMtaUtils.sendCommonData and then opens
 * the floor's mUrl with ShopUtils.openUrl. The record is the floor's shopId, activityId, the
 * listener's position, the activity type name from ShopUtils.getActivityTypeName, the source and a
 * fixed suffix, joined by underscores; the page name passed is WebActivity's simple class name.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.view.View;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class DynamicShopLinkTrackClickListener implements View.OnClickListener {
    final ProductListAdapter adapter;
    final int position;

    DynamicShopLinkTrackClickListener(ProductListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // activityType is turned into a String by concatenation with "" before
        // ShopUtils.getActivityTypeName looks up its name.
        JDMtaUtils.sendCommonData(adapter.mActivity, "ShopDynamicState_Topic",
                adapter.floorInfo.shopId
                        + "_" + adapter.floorInfo.activityId + "_"
                        + position + "_"
                        + ShopUtils.getActivityTypeName("" + adapter.floorInfo.activityType)
                        + "_"
                        + adapter.floorInfo.source + "_\u52a8\u6001\u8be6\u60c5\u9875", "", adapter.mActivity,
                "", WebActivity.class.getSimpleName(), "", "ShopDynamicState_Main",
                "" + adapter.floorInfo.shopId);

        ShopUtils.openUrl(adapter.mActivity, adapter.floorInfo.mUrl);
    }
}

/*
 * Handles a tap on a link of a ProductListAdapter item by sending a click record to
 * JDMtaUtils.sendCommonData and then opening the floor's mUrl through ShopUtils.openUrl. Every
 * value in the record is read from adapter.floorInfo at tap time, except position, which is fixed
 * when the listener is built.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.view.View;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class DynamicShopLinkClickListener implements View.OnClickListener {
    final ProductListAdapter adapter;
    final int position;

    DynamicShopLinkClickListener(ProductListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Record layout: with shopId 100, activityId 7, position 2 and source s, the text reads
     * 100_7_2_, then the type name, then _s_ and the fixed suffix.
     */
    @Override
    public final void onClick(View v) {
        //埋点
        JDMtaUtils.sendCommonData(adapter.mActivity,
                "ShopDynamicState_Topic",
                adapter.floorInfo.shopId
                        + "_" + adapter.floorInfo.activityId + "_"
                        + position + "_"
                        + ShopUtils.getActivityTypeName("" + adapter.floorInfo.activityType)
                        + "_"
                        + adapter.floorInfo.source + "_\u52a8\u6001\u8be6\u60c5\u9875",
                "", adapter.mActivity, "",
                WebActivity.class.getSimpleName(), "",
                "ShopDynamicState_Main", "" + adapter.floorInfo.shopId);
        // The URL is opened only after the record has been sent.
        ShopUtils.openUrl(adapter.mActivity, adapter.floorInfo.mUrl);
    }
}

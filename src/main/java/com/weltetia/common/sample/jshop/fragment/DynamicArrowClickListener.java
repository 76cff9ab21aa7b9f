/*
 * Handles a tap on an activity card's arrow button. It sends one analytics event tagged with the
 * activity id and shop id, then shows a CancelConcernDialog.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.sample.jshop.util.CancelConcernDialog;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class DynamicArrowClickListener implements View.OnClickListener {
    final ShopDynamicAdapter adapter;
    final ShopDynamicInfo.ShopActivity item;
    final ShopDynamicInfo shopInfo;
    
    DynamicArrowClickListener(ShopDynamicAdapter adapter, ShopDynamicInfo.ShopActivity item, ShopDynamicInfo shopInfo) {
        this.adapter = adapter;
        this.item = item;
        this.shopInfo = shopInfo;
    }
    
    @Override
    public final void onClick(View view) {
        JDMtaUtils.sendCommonData(adapter.holder.fragment.mActivity,
                "ShopDynamicState_ArrowButton", "热门_" + item.activityId, "",
                adapter.holder.fragment.mActivity, "", "",
                "", "ShopDynamicState_Main", "" + shopInfo.shopId);
        // The dialog gets a CancelFollowCallback that carries the same adapter, item and shop. Any
        // follow-cancel work therefore runs through that callback and not here.
        new CancelConcernDialog(adapter.holder.fragment.mActivity).show(new CancelFollowCallback(adapter, item, shopInfo));
    }
}

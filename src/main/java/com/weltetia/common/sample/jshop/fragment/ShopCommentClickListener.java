/*
 * Opens the detail page for one shop activity. On click it sends the Comment event, then calls
 * openDynamicDetail with the shop's name, shop and vendor ids, the fragment's source, the
 * activity's type and id, and true.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ShopCommentClickListener implements View.OnClickListener {
    final ShopDynamicAdapter2 adapter;
    final ShopDynamicInfo.ShopActivity comment;
    final ShopDynamicInfo shop;

    ShopCommentClickListener(ShopDynamicAdapter2 adapter, ShopDynamicInfo.ShopActivity comment, ShopDynamicInfo shop) {
        this.adapter = adapter;
        this.comment = comment;
        this.shop = shop;
    }

    public final void onClick(View view) {
        // The label is tabId_activityId, e.g. "3_77"; the last argument uses the activity's
        // shopId, while the detail call below uses the shop's own shopId.
        JDMtaUtils.sendCommonData(
                this.adapter.holder.fragment.mActivity,
                "ShopDynamicState_Comment",
                "" + this.adapter.holder.fragment.getDefaultTabId() + "_" + this.comment.activityId,
                "",
                this.adapter.holder.fragment.mActivity,
                "",
                "",
                "",
                "ShopDynamicState_Main",
                "" + this.comment.shopId);
        // Numeric ids and the type become strings through "" +; source is the latest value
        // DynamicListLoader.toList stored on the fragment.
        ShopUtils.openDynamicDetail(this.adapter.holder.fragment.mActivity,
                this.shop.shopName,
                "" + this.shop.shopId,
                "" + this.shop.venderId,
                this.adapter.holder.fragment.source,
                "" + this.comment.activityType,
                "" + this.comment.activityId,
                true);
    }
}

/*
 * Handles the look-more click on a dynamic item from ShopDynamicAdapter2. It first sends a
 * ShopDynamicState_LookMore event, then picks the target from activityType. Type 7 opens the
 * item's mUrl. Type 5 starts MiaoShaBrandInnerActivity with brand_id. Any other type opens the
 * dynamic detail page for this shop and activity.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.miaosha.activity.MiaoShaBrandInnerActivity;
import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class LookMoreClickListener2 implements View.OnClickListener {
    final ShopDynamicAdapter2 adapter;
    final ShopDynamicInfo.ShopActivity shopActivity;
    final ShopDynamicInfo shopInfo;

    LookMoreClickListener2(ShopDynamicAdapter2 adapter, ShopDynamicInfo.ShopActivity shopActivity, ShopDynamicInfo shopInfo) {
        this.adapter = adapter;
        this.shopActivity = shopActivity;
        this.shopInfo = shopInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The event param joins type name, viewCount, mFrom, edited, top as 1 or 0, item source,
        // fragment source and activityId with underscores. The shop id is passed both as the page
        // param and as the last argument.
        JDMtaUtils.sendCommonData(this.adapter.holder.fragment.mActivity, "ShopDynamicState_LookMore", ShopUtils.getActivityTypeName("" + this.shopActivity.activityType) + "_" + this.shopActivity.viewCount + "_" + this.adapter.holder.fragment.mFrom + "_" + this.shopActivity.edited + "_" + (this.shopActivity.top ? 1 : 0) + "_" + this.shopActivity.source + "_" + this.adapter.holder.fragment.source + "_" + this.shopActivity.activityId, "", this.adapter.holder.fragment.mActivity, this.shopInfo.shopId + "", "", "", "ShopDynamicState_Main", "" + this.shopInfo.shopId);
        if (this.shopActivity.activityType == 7) {
            ShopUtils.openUrl(this.adapter.holder.fragment.mActivity, this.shopActivity.mUrl);
        } else if (this.shopActivity.activityType == 5) {
            Intent intent = new Intent(this.adapter.holder.fragment.mActivity, MiaoShaBrandInnerActivity.class);
            // The brand id is the only extra the brand page receives.
            intent.putExtra("brand_id", this.shopActivity.brandId);
            this.adapter.holder.fragment.mActivity.startActivity(intent);
        } else {
            // Numeric ids are passed as strings, made by concatenating them with an empty string.
            ShopUtils.openDynamicDetail(this.adapter.holder.fragment.mActivity, this.shopInfo.shopName, this.shopInfo.shopId + "", this.shopInfo.venderId + "", this.adapter.holder.fragment.source, this.shopActivity.activityType + "", this.shopActivity.activityId + "", false);
        }
    }
}

/*
 * Same work as DynamicLookMoreAltClickListener. It logs a look-more tap with an underscore-joined
 * value, then opens the activity's detail page with the shop and activity identifiers.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class DynamicLookMoreClickListener implements View.OnClickListener {
    final ShopDynamicAdapter adapter;
    final ShopDynamicInfo.ShopActivity item;
    final ShopDynamicInfo shopInfo;
    
    DynamicLookMoreClickListener(ShopDynamicAdapter adapter, ShopDynamicInfo.ShopActivity item, ShopDynamicInfo shopInfo) {
        this.adapter = adapter;
        this.item = item;
        this.shopInfo = shopInfo;
    }
    
    @Override
    public final void onClick(View view) {
        // activityType is prefixed with an empty string so the name lookup receives a String. Each
        // numeric field is joined by string concatenation, and the boolean top becomes 1 or 0.
        JDMtaUtils.sendCommonData(adapter.holder.fragment.mActivity,
                "ShopDynamicState_LookMore",
                ShopUtils.getActivityTypeName("" + this.item.activityType) + "_" + this.item.viewCount + "_" + adapter.holder.fragment.mFrom + "_" + this.item.edited + "_" + (this.item.top ? 1 : 0) + "_" + this.item.source + "_" + "热门" + "_" + this.item.activityId, "",
                this.adapter.holder.fragment.mActivity, "" + this.shopInfo.shopId, "",
                "", "ShopDynamicState_Main", "" + this.shopInfo.shopId);
        // The last argument is false, and every id is passed as text by appending an empty string.
        ShopUtils.openDynamicDetail(adapter.holder.fragment.mActivity, this.shopInfo.shopName, this.shopInfo.shopId + "", this.shopInfo.venderId + "", this.item.activityType + "", this.item.activityId + "", false);
    }
}

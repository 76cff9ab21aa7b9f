/*
 * Handles a click on a shop dynamic item from ShopDynamicAdapter2. A dynamic-set item opens
 * JShopDynamicSetActivity, with the shop name as title and the item's activityIds. Any other item
 * is logged together with its list position and then opened through the fragment's openShop.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.sample.jshop.JShopDynamicSetActivity;
import com.weltetia.common.sample.jshop.JshopMainShopActivity;
import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ShopItemClickListener implements View.OnClickListener {
    final ShopDynamicAdapter2 adapter;
    final ShopDynamicInfo.ShopActivity shopActivity;
    final ShopDynamicInfo shopInfo;
    /**
     * The clicked item's position, used only inside the logged event param.
     */
    final int val$position;

    ShopItemClickListener(ShopDynamicAdapter2 adapter, ShopDynamicInfo.ShopActivity shopActivity, ShopDynamicInfo shopDynamicInfo, int i) {
        this.adapter = adapter;
        this.shopActivity = shopActivity;
        this.shopInfo = shopDynamicInfo;
        this.val$position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.shopActivity.isDynamicSet) {
            // The event param is a fixed prefix joined to the fragment's mFrom.
            JDMtaUtils.sendCommonData(this.adapter.holder.fragment.mActivity, "ShopDynamicState_SpecialList", "动态合集_" + this.adapter.holder.fragment.mFrom, "", this.adapter.holder.fragment.mActivity, "", JShopDynamicSetActivity.class.getName(), "", "ShopDynamicState_Main", "");
            Intent intent = new Intent(this.adapter.holder.fragment.mActivity, JShopDynamicSetActivity.class);
            intent.putExtra("title", this.shopInfo.shopName);
            intent.putExtra("activityIds", this.shopActivity.activityIds);
            this.adapter.holder.fragment.mActivity.startActivity(intent);
            // Returning here means a set item neither sends the GoToShop event nor opens the shop.
            return;
        }
        // The param joins shopId, activityId, position, type name, viewCount, mFrom, edited, top
        // as 1 or 0, item source and fragment source with underscores. For example, shop 10 and
        // activity 20 at position 3 give a param that starts "10_20_3_".
        JDMtaUtils.sendCommonData(this.adapter.holder.fragment.mActivity, "ShopDynamicState_GoToShop", this.shopInfo.shopId + "_" + this.shopActivity.activityId + "_" + this.val$position + "_" + ShopUtils.getActivityTypeName(String.valueOf(this.shopActivity.activityType)) + "_" + this.shopActivity.viewCount + "_" + this.adapter.holder.fragment.mFrom + "_" + this.shopActivity.edited + "_" + (this.shopActivity.top ? 1 : 0) + "_" + this.shopActivity.source + "_" + this.adapter.holder.fragment.source, "", this.adapter.holder.fragment.mActivity, "", JshopMainShopActivity.class.getName(), "", "ShopDynamicState_Main", "" + this.shopInfo.shopId);
        this.adapter.holder.fragment.openShop(this.shopInfo);
    }
}

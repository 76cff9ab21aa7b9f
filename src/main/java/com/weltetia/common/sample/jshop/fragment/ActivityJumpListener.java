/*
 * Opens the detail screen for one activity through ShopUtils.openDynamicDetail, passing the owning
 * fragment's title, shop id and vendor id and the item's activity type and id as strings, with a
 * final argument of false.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.sample.jshop.util.ShopUtils;

final class ActivityJumpListener implements View.OnClickListener {
    ActivityJumpListener(DynamicItemAdapter adapter, ShopDynamicInfo.ShopActivity item) {
        this.adapter = adapter;
        this.item=item;
    }
    final DynamicItemAdapter adapter;
    final ShopDynamicInfo.ShopActivity item;
    @Override
    public final void onClick(View view) {
        ShopUtils.openDynamicDetail(this.adapter.owner.dynamicFragment.mActivity, this.adapter.owner.dynamicFragment.titleText, this.adapter.owner.dynamicFragment.shopId, this.adapter.owner.dynamicFragment.venderId, "" + item.activityType, "" + item.activityId, false);
    }
}

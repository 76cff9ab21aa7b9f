/*
 * Handles taps on a shop's follow button in the dynamic detail view. Each tap sends a click
 * statistic, then starts the follow flow through JShopDynamicNormalDetailFragment.followShop,
 * whose last argument says whether the entity was pending.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;
import android.widget.ImageView;

import com.weltetia.common.sample.jshop.Entity.ActivityInfo2;
import com.weltetia.common.sample.jshop.utils.ImageUrlUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class FollowClickListener implements View.OnClickListener {
    final JShopDynamicNormalDetailFragment fragment;
    final ActivityInfo2 shopEntity;
    final ImageView imageView;

    FollowClickListener(JShopDynamicNormalDetailFragment f, ActivityInfo2 e, ImageView iv) {
        this.fragment = f;
        this.shopEntity = e;
        this.imageView = iv;
    }

    @Override
    public void onClick(View view) {
        // A pending entity is reported with the fixed label 0_0 and passes true to followShop.
        if (ImageUrlUtil.isPending(this.shopEntity.pendingState)) {
            JDMtaUtils.sendCommonData(this.fragment.context, "ShopDynamicStateDetail_FollowShop", "0_0", "", this.fragment.context, "", "", "", "ShopDynamicStateDetail_Main", this.shopEntity.shopId + "");
            JShopDynamicNormalDetailFragment.followShop(this.fragment, this.shopEntity, this.imageView, true);
        } else {
            // The label reflects the state before toggling: a followed shop gives 1_null and an
            // unfollowed one gives 0_1.
            String str = (this.shopEntity.followed ? "1" : "0") + "_" + (this.shopEntity.followed ? "null" : "1");
            JDMtaUtils.sendCommonData(this.fragment.context, "ShopDynamicStateDetail_FollowShop", str, "", this.fragment.context, "", "", "", "ShopDynamicStateDetail_Main", this.shopEntity.shopId + "");
            JShopDynamicNormalDetailFragment.followShop(this.fragment, this.shopEntity, this.imageView, false);
        }
    }
}

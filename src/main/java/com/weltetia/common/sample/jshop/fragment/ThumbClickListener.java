/*
 * Handles a thumbs-up click on a dynamic item. With no user logged in, it hands a
 * LoginThumbRunnable to LoginUserHelper and stops. Otherwise it logs the click, toggles the praise
 * through ShopDynamicAdapter2.togglePraise, redraws the count in fifthText, and calls
 * updatePraiseCount with the resulting hadPraised state.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ThumbClickListener implements View.OnClickListener {
    final ShopDynamicAdapter2 adapter;
    final JShopDynamicFragment.SecKillViewHolder holder;
    final ShopDynamicInfo.ShopActivity shopActivity;
    final ShopDynamicInfo shopInfo;

    ThumbClickListener(ShopDynamicAdapter2 adapter, JShopDynamicFragment.SecKillViewHolder shopDynamicHolder, ShopDynamicInfo.ShopActivity shopActivity, ShopDynamicInfo shopInfo) {
        this.adapter = adapter;
        this.holder = shopDynamicHolder;
        this.shopActivity = shopActivity;
        this.shopInfo = shopInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (!LoginUserBase.hasLogin()) {
            // Casts the adapter's fragment to JShopDynamicFragment to get its thisActivity for the
            // login helper.
            LoginUserHelper.getInstance().executeLoginRunnable(((JShopDynamicFragment) this.adapter.holder.fragment).thisActivity, new LoginThumbRunnable(this));
            return;
        }
        // Logged before the toggle, so "1" means the item was not yet praised and this click
        // praises it, and "0" means the reverse.
        JDMtaUtils.sendCommonData(this.adapter.holder.fragment.mActivity, "ShopDynamicState_ThumbIcon", (this.shopActivity.hadPraised ? "0" : "1") + "_" + this.adapter.holder.fragment.source + "_" + this.shopActivity.activityId, "", this.adapter.holder.fragment.mActivity, this.shopInfo.shopId + "", "", "", "ShopDynamicState_Main", "" + this.shopInfo.shopId);
        ShopDynamicAdapter2.togglePraise(this.adapter, this.shopInfo, this.shopActivity);
        // bindGoodCount and updatePraiseCount run after togglePraise, so they read the updated
        // praiseCount and hadPraised.
        this.adapter.bindGoodCount(this.holder.fifthText, this.shopActivity);
        ShopDynamicAdapter2.updatePraiseCount(this.adapter, this.holder.fifthText, this.shopActivity.praiseCount, this.shopActivity.hadPraised, String.valueOf(this.shopActivity.activityId), this.shopActivity.validTime, this.shopInfo.venderId);
    }
}

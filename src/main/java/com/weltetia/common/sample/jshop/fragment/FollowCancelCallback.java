/*
 * Confirm handler for the cancel-follow dialog: onConfirm sends the CancelFollow event, then
 * either sends the user to login or unfollows the shop through ShopDynamicAdapter2.followShop.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.sample.jshop.util.DialogActionListener;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class FollowCancelCallback implements DialogActionListener {
    final ShopDynamicAdapter2 adapter;
    final ShopDynamicInfo.ShopActivity comment;
    final ShopDynamicInfo shop;

    FollowCancelCallback(ShopDynamicAdapter2 adapter, ShopDynamicInfo.ShopActivity comment, ShopDynamicInfo shop) {
        this.adapter = adapter;
        this.comment = comment;
        this.shop = shop;
    }

    public final void onConfirm() {
        // The label joins the default tab id and the activity id with an underscore, e.g. tab 3
        // and activity 77 give "3_77"; the last argument carries the activity's shopId.
        JDMtaUtils.sendCommonData(
                this.adapter.holder.fragment.mActivity,
                "ShopDynamicState_CancelFollow",
                "" + this.adapter.holder.fragment.getDefaultTabId() + "_" + this.comment.activityId,
                "",
                this.adapter.holder.fragment.mActivity,
                "",
                "",
                "",
                "ShopDynamicState_Main",
                "" + this.comment.shopId);
        // A logged-out user goes to login with CancelFollowLoginTask, which only reloads the
        // fragment; the return keeps followShop from running in that case.
        if (!LoginUserBase.hasLogin()) {
            LoginUserHelper.getInstance().executeLoginRunnable(((JShopDynamicFragment) this.adapter.holder.fragment).thisActivity, new CancelFollowLoginTask(this));
            return;
        }
        // The false argument selects unfollow for this shop.
        ShopDynamicAdapter2.followShop(this.adapter, this.shop, false);
    }

    public final void onCancel() {
    }
}

/*
 * Handles the follow button. It disables the view and reports "1" when the shop is not yet
 * followed and "0" when it is. It then passes FollowLoginRunnable to
 * LoginUser.executeLoginRunnable; that runnable's run stores the login name and calls
 * refreshFavoStatus.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class FollowClickListener2 implements View.OnClickListener {
    final JshopDetailActivity activity;

    FollowClickListener2(JshopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        view.setEnabled(false);
        JDMtaUtils.sendCommonData(this.activity, "ShopDetail_Follow", (this.activity.followed ? 0 : 1) + "", "", this.activity, this.activity.mShopId, JshopDetailActivity.class.getName(), "", "Shop_ShopDetail", this.activity.mShopId);
        LoginUser.getInstance().executeLoginRunnable(this.activity, new FollowLoginRunnable(this));
    }
}

/*
 * Callback handed to CouponHelper.takeCoupon. If the logged-in user still matches the name
 * captured at click time, only the tapped coupon position is refreshed. Otherwise, when hosted by
 * JshopMainShopActivity, a whole-page refresh is posted with argument 20.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.text.TextUtils;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.sample.jshop.JshopMainShopActivity;

final class CouponLoginCheckRunnable implements Runnable {
    final CouponTakeRunnable takeRunnable;

    CouponLoginCheckRunnable(CouponTakeRunnable takeRunnable) {
        this.takeRunnable = takeRunnable;
    }

    public final void run() {
        if (TextUtils.equals(this.takeRunnable.userName, LoginUser.getLoginUserName())) {
            this.takeRunnable.clickListener.adapter.setRefreshPosition(this.takeRunnable.index);
        } else if (this.takeRunnable.clickListener.adapter.mContext instanceof JshopMainShopActivity) {
            ((JshopMainShopActivity) this.takeRunnable.clickListener.adapter.mContext).postRefreshEvent(20L);
        }

    }
}

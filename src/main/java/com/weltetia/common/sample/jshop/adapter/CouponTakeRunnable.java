/*
 * Passed to LoginUser.executeLoginRunnable by CouponClickListener. For a coupon with applicability
 * set, it packs shop and coupon details into an Intent and calls CouponHelper.takeCoupon with a
 * CouponLoginCheckRunnable as the callback. Coupons without applicability are ignored.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.content.Intent;
import android.os.Bundle;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.sample.jshop.utils.CouponHelper;
import com.weltetia.common.sample.json.JshopCoupon;

final class CouponTakeRunnable implements Runnable {
    final JshopCoupon coupon;
    final int index;
    final CouponClickListener clickListener;
    final String userName;

    CouponTakeRunnable(CouponClickListener clickListener, JshopCoupon coupon, int index, String userName) {
        this.clickListener = clickListener;
        this.coupon = coupon;
        this.index = index;
        this.userName = userName;
    }

    public final void run() {
        if (this.coupon.applicability) {
            Intent intent = new Intent();
            intent.putExtra("shopId", this.clickListener.adapter.shopId);
            intent.putExtra("cp.s", "店铺首页");
            intent.putExtra("couponId", this.coupon.couponId);
            intent.putExtra("act", this.coupon.act);
            intent.putExtra("couponJSON", this.coupon.couponJson);
            intent.putExtra("shopName", this.clickListener.adapter.shopName);
            Bundle bundle = new Bundle();
            bundle.putSerializable("source", null);
            intent.putExtras(bundle);
            // The coupon sent is re-read from the adapter's list at the click index, not the
            // captured one, so the list must still hold that index. mContext must be a
            // BaseActivity for the cast.
            CouponHelper.getInstance().takeCoupon((BaseActivity)this.clickListener.adapter.mContext, (JshopCoupon)this.clickListener.adapter.coupons.get(this.index),
                    new CouponLoginCheckRunnable(this), "", intent, 0);
        }

    }
}

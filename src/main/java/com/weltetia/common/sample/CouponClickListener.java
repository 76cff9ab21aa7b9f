/*
 * Handles a tap on one coupon row by handing a new TakeCouponRunnable to
 * LoginUser.executeLoginRunnable together with the adapter's activity.
 */
package com.weltetia.common.sample;

import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.sample.json.JshopCoupon;

class CouponClickListener implements View.OnClickListener
{
    final CouponListAdapter adapter;
    
    final JshopCoupon coupon;
    
    CouponClickListener(final CouponListAdapter adapter, final JshopCoupon coupon) {
        super();
        this.adapter = adapter;
        this.coupon = coupon;
    }
    
    public void onClick(final View v) {
        // Inapplicable coupons are ignored here, and the adapter also disables their rows.
        if (this.coupon.applicability) {
            LoginUser.getInstance().executeLoginRunnable(this.adapter.activity, new TakeCouponRunnable(this));
        }
    }
}

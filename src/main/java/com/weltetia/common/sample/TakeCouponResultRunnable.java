/*
 * Passed to CouponHelper.takeCoupon by TakeCouponRunnable. When run, it refreshes the coupon list
 * rows and sets a result intent carrying couponId, shopName and cp.s on the list activity.
 */
package com.weltetia.common.sample;

import android.content.Intent;

class TakeCouponResultRunnable implements Runnable
{
    final TakeCouponRunnable takeRunnable;
    
    TakeCouponResultRunnable(final TakeCouponRunnable takeRunnable) {
        super();
        this.takeRunnable = takeRunnable;
    }
    
    @Override
    public void run() {
        this.takeRunnable.clickListener.adapter.notifyDataSetChanged();
        final Intent intent = new Intent();
        intent.putExtra("couponId", this.takeRunnable.clickListener.coupon.couponId);
        intent.putExtra("shopName", this.takeRunnable.clickListener.coupon.mJshopName);
        // The cast requires the adapter's activity to be a JshopCouponsListActivity; any other
        // activity throws ClassCastException here.
        intent.putExtra("cp.s", ((JshopCouponsListActivity)this.takeRunnable.clickListener.adapter.activity).cpSource);
        // Result code 9111 and this intent go back to whoever started the activity once it
        // finishes.
        this.takeRunnable.clickListener.adapter.activity.setResult(9111, intent);
    }
}

/*
 * Shows the coupon, card and balance section when an order is loaded and at least one of gift
 * card, coupon, balance or JdBean is allowed. It hides the section when there is no order or all
 * four are forbidden.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class UpdateCouponVisibilityTask implements Runnable {

    final NewFillOrderActivity activity;
    
    UpdateCouponVisibilityTask(NewFillOrderActivity activity){
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        if (activity.currentOrder != null
                && (!activity.currentOrder.getForbidGiftCard()
                        || !activity.currentOrder.getForbidCoupon()
                        || !activity.currentOrder.getForbidBalance() || !activity.currentOrder
                        .getForbidJdBean())) {
            activity.couponCardEtcLayout.setVisibility(View.VISIBLE);
        } else {
            activity.couponCardEtcLayout.setVisibility(View.GONE);
        }
        
    }

}

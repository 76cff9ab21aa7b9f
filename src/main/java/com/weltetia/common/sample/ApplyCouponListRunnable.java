/*
 * Pushes a freshly loaded coupon list into the coupons screen's adapter and redraws it. On the
 * first update after a saved position exists, it also restores that scroll position.
 */
package com.weltetia.common.sample;

import java.util.ArrayList;

class ApplyCouponListRunnable implements Runnable
{
    final ArrayList coupons;
    
    final CouponsListListener updater;
    
    ApplyCouponListRunnable(final CouponsListListener updater, final ArrayList coupons) {
        super();
        this.updater = updater;
        this.coupons = coupons;
    }
    
    @Override
    public void run() {
        this.updater.couponsListActivity.adapter.setItems(this.coupons);
        this.updater.couponsListActivity.adapter.notifyDataSetChanged();
        // hasIndex is cleared after jumping to mIndex, so later refreshes keep the user's current
        // position instead of snapping back.
        if (this.updater.couponsListActivity.hasIndex) {
            this.updater.couponsListActivity.couponsListView.setSelection(this.updater.couponsListActivity.mIndex);
            this.updater.couponsListActivity.hasIndex = false;
        }
    }
}

/*
 * Runs after coupon login and posts, on the default EventBus, a request to refresh the module with
 * the floor's p_babelId in the same position.
 */
package com.weltetia.common.babel.view.view.floor;

import com.weltetia.common.babel.common.event.BabelEvent;

import de.greenrobot.event.EventBus;

class CouponLoginRunnable implements Runnable {
    final CouponClickListener clickListener;

    CouponLoginRunnable(CouponClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new BabelEvent("babel_module_refresh_in_same_position", clickListener.couponLayout.mFloorEntity.p_babelId));
    }
}

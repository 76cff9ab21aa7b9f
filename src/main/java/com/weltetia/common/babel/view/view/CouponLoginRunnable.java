/*
 * Passed to the login flow by CouponClickListener; when run, it posts a BabelDataEvent carrying
 * the refresh key and the floor's babelId on the default EventBus.
 */
package com.weltetia.common.babel.view.view;

import com.weltetia.common.babel.color.BabelDataEvent;

import de.greenrobot.event.EventBus;

final class CouponLoginRunnable implements Runnable {
    final CouponClickListener couponClickListener;

    CouponLoginRunnable(CouponClickListener couponClickListener) {
        this.couponClickListener = couponClickListener;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new BabelDataEvent("babel_module_refresh_in_same_position", couponClickListener.layout.mFloorEntity.babelId));
    }
}

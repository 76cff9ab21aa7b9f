/*
 * Acts as the login follow-up for CouponSecondClickListener: when run, it posts a BabelDataEvent
 * with the refresh key and the floor's p_babelId on the default EventBus, making no coupon request
 * itself.
 */
package com.weltetia.common.babel.view.view;

import com.weltetia.common.babel.color.BabelDataEvent;

import de.greenrobot.event.EventBus;

final class CouponSecondLoginRunnable implements Runnable {
    final CouponSecondClickListener secondClickListener;

    CouponSecondLoginRunnable(CouponSecondClickListener secondClickListener) {
        this.secondClickListener = secondClickListener;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new BabelDataEvent("babel_module_refresh_in_same_position", secondClickListener.layout.mFloorEntity.p_babelId));
    }
}

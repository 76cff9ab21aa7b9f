/*
 * Posts a same-position module refresh event with the floor's babel id on the default EventBus
 * when run.
 */
package com.weltetia.common.babel.view.view.floor;

import de.greenrobot.event.EventBus;

import com.weltetia.common.babel.common.event.BabelEvent;

/**
 * 登录后刷新模块
 */
class ModuleRefreshRunnable2 implements Runnable {
	final CouponClickListener2 clickListener;

	ModuleRefreshRunnable2(CouponClickListener2 clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		// Reads couponLayout through the listener, so it needs a listener built with the coupon
		// constructor.
		EventBus.getDefault().post(new BabelEvent("babel_module_refresh_in_same_position", clickListener.couponLayout.mFloorEntity.p_babelId));
	}
}

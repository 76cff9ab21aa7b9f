/*
 * Posted by ReserveClickListener2 when a return leg is picked. It hands a ReturnDetailRunnable to
 * LoginUser's executeLoginRunnable.
 */
package com.weltetia.common.jdtravel.adapter;

import com.weltetia.app.mall.utils.LoginUser;

final class ReturnLoginRunnable implements Runnable {
	final ReserveClickListener2 reserveClick;

	ReturnLoginRunnable(ReserveClickListener2 reserveClick) {
		this.reserveClick = reserveClick;
	}

	@Override
	public void run() {
		LoginUser.getInstance().executeLoginRunnable(reserveClick.adapter.mContext,
				new ReturnDetailRunnable(this));
	}
}

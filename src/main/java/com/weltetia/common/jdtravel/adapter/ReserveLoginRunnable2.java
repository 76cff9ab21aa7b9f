/*
 * Posted by ReserveClickListener2 on a one-way departure pick. It hands a ReserveDetailRunnable to
 * LoginUser's executeLoginRunnable.
 */
package com.weltetia.common.jdtravel.adapter;

import com.weltetia.app.mall.utils.LoginUser;

final class ReserveLoginRunnable2 implements Runnable {
	final ReserveClickListener2 reserveClick;

	ReserveLoginRunnable2(ReserveClickListener2 reserveClick) {
		this.reserveClick = reserveClick;
	}

	@Override
	public void run() {
		LoginUser.getInstance().executeLoginRunnable(reserveClick.adapter.mContext,
				new ReserveDetailRunnable(this));
	}
}

/*
 * Posted by PopupClickListener2 for a one-way departure booking. It hands a StartDetailRunnable,
 * built on itself, to LoginUser's executeLoginRunnable with the adapter's activity.
 */
package com.weltetia.common.jdtravel.adapter;

import com.weltetia.app.mall.utils.LoginUser;

final class BookLoginRunnable implements Runnable {
	final PopupClickListener2 popupClick;

	BookLoginRunnable(PopupClickListener2 popupClick) {
		this.popupClick = popupClick;
	}

	@Override
	public void run() {
		LoginUser.getInstance().executeLoginRunnable(popupClick.adapter.mContext,
				new StartDetailRunnable(this));
	}
}

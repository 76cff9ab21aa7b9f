/*
 * Main-looper handler that moves the banner pager to its next page, but only for a message whose
 * Long token equals the banner's current token, so messages queued before the token changed are
 * dropped.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MallFloor_Banner$1 extends Handler {
	final MallFloor_Banner banner;

	MallFloor_Banner$1(MallFloor_Banner banner, Looper looper) {
		super(looper);
		this.banner = banner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!banner.isPause && banner.pager != null
				&& banner.pager.getChildCount() > 1
				&& banner.pager.getAdapter() != null
				&& banner.pager.getAdapter().getCount() >= 2) {
			long tag;
			try {
				// A null or non-Long obj throws on unboxing or on the cast, and the message is
				// then ignored.
				tag = (Long) msg.obj;
			} catch (Exception e) {
				return;
			}
			if (banner.token - tag == 0) {
				banner.pager.next();
			}
		}
	}
}

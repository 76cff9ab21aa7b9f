package com.weltetia.app.mall.personel;

import com.weltetia.common.frame.LogoutListener;

/**
 * On logout the signed-in user's data leaves the page: name, orders and red dot channels.
 */
final class LogoutHandler implements LogoutListener {
	final JDPersonelFragment fragment;

	LogoutHandler(JDPersonelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLogout() {
		fragment.userInfo = null;
		fragment.channelMap.clear();
		if (fragment.nameView != null) {
			fragment.nameView.setText("");
			fragment.unfinishedOrderContainer.removeAllViews();
		}
	}
}

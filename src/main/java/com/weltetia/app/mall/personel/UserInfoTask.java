package com.weltetia.app.mall.personel;

import android.text.TextUtils;

/**
 * Shows the loaded user info: the nickname when there is one, and the member level.
 */
final class UserInfoTask implements Runnable {
	final JDPersonelFragment fragment;

	UserInfoTask(JDPersonelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		if (fragment.userInfo != null && !TextUtils.isEmpty(fragment.userInfo.getPetName())) {
			fragment.nameView.setText(fragment.userInfo.getPetName());
		}
		JDPersonelFragment.showUserLevel(fragment);
	}
}

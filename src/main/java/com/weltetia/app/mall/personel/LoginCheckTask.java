package com.weltetia.app.mall.personel;

import android.view.View;

/**
 * Runs once the user is signed in: the signed-in header replaces the login panel, and the user's
 * info, new coupons and recommendations are requested.
 */
final class LoginCheckTask implements Runnable {
	final JDPersonelFragment fragment;

	LoginCheckTask(JDPersonelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		if (fragment.loggedInLayout != null) {
			fragment.loggedInLayout.setVisibility(View.VISIBLE);
			fragment.loginLayout.setVisibility(View.GONE);
			JDPersonelFragment.showUserName(fragment);
		}
		JDPersonelFragment.showLocalAvatar(fragment);
		JDPersonelFragment.requestUserInfo(fragment);
		JDPersonelFragment.requestNewCoupons(fragment);
		JDPersonelFragment.requestRecommend(fragment);
	}
}

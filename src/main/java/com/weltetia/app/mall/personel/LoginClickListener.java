package com.weltetia.app.mall.personel;

import android.view.View;

/**
 * The login panel's button opens the login page.
 */
final class LoginClickListener implements View.OnClickListener {
	final JDPersonelFragment fragment;

	LoginClickListener(JDPersonelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		JDPersonelFragment.startLogin(fragment, v.getId());
	}
}

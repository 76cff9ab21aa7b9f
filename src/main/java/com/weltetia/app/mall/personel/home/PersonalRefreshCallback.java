/*
 * Posts a HomeRefreshTask through the fragment when the home config finishes loading. Any
 * exception thrown while posting is swallowed, and load errors are ignored.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.app.mall.personel.home.content.HomeConfigManager;

final class PersonalRefreshCallback implements HomeConfigManager.HomeConfigCallback {
	final JDPersonalFragment fragment;

	PersonalRefreshCallback(JDPersonalFragment paramJDPersonalFragment) {
		this.fragment = paramJDPersonalFragment;
	}

	@Override
	public final void onLoaded() {
		try {
			this.fragment.post(new HomeRefreshTask(this));
		} catch (Exception localException) {
			return;
		}
	}

	@Override
	public final void onError() {
	}
}

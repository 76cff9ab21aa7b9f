/*
 * Reacts to home-state change notifications by posting a LoginStateRunnable through the fragment,
 * so the title-bar check runs in the posted task.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.app.mall.personel.home.content.PersonalHomeState;

final class LoginStateListener implements PersonalHomeState.VersionChangeListener {
	final JDPersonalFragment fragment;

	LoginStateListener(JDPersonalFragment paramJDPersonalFragment) {
		this.fragment = paramJDPersonalFragment;
	}

	@Override
	public final void onStateChanged() {
		this.fragment.post(new LoginStateRunnable(this));
	}
}

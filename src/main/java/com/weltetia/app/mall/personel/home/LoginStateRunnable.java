/*
 * Shows the new-version dot on the fragment's title bar, but only when the home config manager
 * reports a new version and PersonalHomeState.shouldShowNewVersionDot also agrees. If either check
 * fails, the dot is left as it was.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.app.mall.personel.home.content.PersonalHomeState;
import com.weltetia.common.BaseActivity;

final class LoginStateRunnable implements Runnable {
	final LoginStateListener owner;

	LoginStateRunnable(LoginStateListener paramLoginStateListener) {
		this.owner = paramLoginStateListener;
	}

	@Override
	public final void run() {
		if (this.owner.fragment.homeConfigManager.hasNewVersion()) {
			PersonalHomeState homeConfigManager = this.owner.fragment.homeConfigManager;
			BaseActivity localJDPersonalFragment = ((JDPersonalFragment) owner.fragment).thisActivity;
			if (PersonalHomeState.shouldShowNewVersionDot()) {
				this.owner.fragment.titleBar.setNewVersionDotVisibility(0);
			}
		}
	}
}

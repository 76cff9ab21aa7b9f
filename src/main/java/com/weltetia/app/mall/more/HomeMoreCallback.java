/*
 * HomeMoreManager callback whose success posts a RefreshRunnable wrapping this callback onto the
 * AboutActivity. The response object itself is not read here.
 */
package com.weltetia.app.mall.more;

import com.weltetia.app.mall.personel.home.content.HomeMoreManager;
import com.weltetia.common.entity.personal.HomeMoreResponse;

final class HomeMoreCallback implements HomeMoreManager.HomeMoreCallback {
	final AboutActivity activity;
	HomeMoreCallback(AboutActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onSuccess(HomeMoreResponse response) {
		activity.post(new RefreshRunnable(this));
	}
}

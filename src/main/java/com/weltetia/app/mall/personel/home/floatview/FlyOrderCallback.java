/*
 * Receives FlyOrderManager results and posts a task through the activity for each one. All float
 * view changes therefore happen in those tasks rather than inside the callback.
 */
package com.weltetia.app.mall.personel.home.floatview;

import com.weltetia.app.mall.personel.home.content.FlyOrderManager;
import com.weltetia.common.entity.personal.PersonalFlyOrderResponse;

final class FlyOrderCallback implements FlyOrderManager.FlyOrderCallback {

	final FloatViewController controller;

	FlyOrderCallback(FloatViewController controller) {
		this.controller = controller;
	}

	@Override
	public final void onSuccess(PersonalFlyOrderResponse entity) {
		controller.mActivity.post(new FlyOrderResponseTask(this, entity));
	}

	@Override
	public final void onError() {
		controller.mActivity.post(new FlyOrderErrorTask(this));
	}
}

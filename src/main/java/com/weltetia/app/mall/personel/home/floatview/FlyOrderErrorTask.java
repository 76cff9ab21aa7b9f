/*
 * Runs on a failed fly order request. It hides any fly order view, marks the promotion as in use,
 * creates the promotion view on first use and resumes it so it loads its image.
 */
package com.weltetia.app.mall.personel.home.floatview;

final class FlyOrderErrorTask implements Runnable {

	final FlyOrderCallback callback;

	FlyOrderErrorTask(FlyOrderCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		if (callback.controller.flyOrderView != null && callback.controller.flyOrderView.isVisible()) {
			callback.controller.flyOrderView.hide();
		}

		callback.controller.resumed = true;

		if (callback.controller.promotionView == null) {
			callback.controller.promotionView = FloatViewFactory.create(1,
					callback.controller.mActivity, callback.controller.mViewGroup);
		}
		((PromotionView) callback.controller.promotionView).onResume();
	}
}

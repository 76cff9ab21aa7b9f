/*
 * Applies a fly order result. When FlyOrderManager reports the order available, the fly order view
 * is shown and the promotion hidden; otherwise it falls back to the promotion exactly as the error
 * task does.
 */
package com.weltetia.app.mall.personel.home.floatview;

import com.weltetia.app.mall.personel.home.content.FlyOrderManager;
import com.weltetia.common.entity.personal.PersonalFlyOrderResponse;

final class FlyOrderResponseTask implements Runnable {

	final FlyOrderCallback callback;
	final PersonalFlyOrderResponse response;

	FlyOrderResponseTask(FlyOrderCallback callback,
			PersonalFlyOrderResponse response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	public final void run() {

		// Availability is read from the manager when the task runs, not from the response, so the
		// response only supplies the link for the fly order view.
		if (FlyOrderManager.getInstance().isAvailable()) {

			// Cleared before hiding, so later activity onResume and onPause calls stop reaching
			// the promotion.
			callback.controller.resumed = false;
			if (callback.controller.promotionView != null && callback.controller.promotionView.isVisible()) {
				callback.controller.promotionView.hide();
			}

			if (callback.controller.flyOrderView == null) {
				callback.controller.flyOrderView = FloatViewFactory.create(0,
						callback.controller.mActivity, callback.controller.mViewGroup);
			}
			((FlyOrderView) callback.controller.flyOrderView).showFlyOrder(response);

		} else {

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
}

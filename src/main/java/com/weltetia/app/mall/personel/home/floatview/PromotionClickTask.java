/*
 * Runnable given to the login step; when run, it opens the promotion's float layer config through
 * HomeJumpHelper.
 */
package com.weltetia.app.mall.personel.home.floatview;

import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;

final class PromotionClickTask implements Runnable {

	final PromotionClickCallback callback;

	PromotionClickTask(PromotionClickCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		HomeJumpHelper.handleHomeConfig(callback.promotion.baseActivity, callback.promotion.config);
	}

}

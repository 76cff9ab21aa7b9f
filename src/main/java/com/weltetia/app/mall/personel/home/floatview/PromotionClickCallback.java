/*
 * Handles a tap on the promotion bubble. With a float layer config present, it runs the jump
 * through LoginUser's login runnable; with no config, the tap does nothing.
 */
package com.weltetia.app.mall.personel.home.floatview;

import com.weltetia.app.mall.personel.PromotionBubble;
import com.weltetia.app.mall.utils.LoginUser;

final class PromotionClickCallback implements PromotionBubble.BubbleActionListener {
	final PromotionView promotion;

	PromotionClickCallback(PromotionView promotion) {
		this.promotion = promotion;
	}

	@Override
	public final void onBubbleClick() {

		if (promotion.config != null) {
			PromotionClickTask loginRunnable = new PromotionClickTask(this);
			LoginUser.getInstance().executeLoginRunnable(promotion.baseActivity,
					loginRunnable);
		}
	}
}

/*
 * When the request from onStart succeeds, stores the user's balance, coupon and bean data in the
 * fragment's PaymentMethod, then redraws so the rows reflect it.
 */
package com.jd.lottery.lib.ui.lotteryhall.bet;

import com.jd.lottery.lib.engine.jdlop.RequestManager.SimpleRequestListener;
import com.jd.lottery.lib.engine.jdlop.model.UserBscEntity;

class UserBscRequestListener extends SimpleRequestListener<UserBscEntity> {

	final PaymentMethodFragment fragment;

	UserBscRequestListener(PaymentMethodFragment f) {
		fragment = f;
	}

	@Override
	public void onSuccess(UserBscEntity entity) {
		fragment.mPaymentMethod.setData(entity);
		fragment.updateViews();
	}
}

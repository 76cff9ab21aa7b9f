/*
 * Receives account info for PersonalItemAdapter and posts a UserAccountRunnable through the
 * adapter's context. That context must be a BaseActivity, or the cast fails.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.app.mall.personel.home.content.AuthHttpManager;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.personal.UserAccountInfoResponse;

final class UserAccountResponseHandler implements AuthHttpManager.AccountInfoCallback {
	final PersonalItemAdapter owner;

	UserAccountResponseHandler(PersonalItemAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onAccountInfo(UserAccountInfoResponse response) {
		((BaseActivity) owner.mContext).post(new UserAccountRunnable(this, response));
	}
}

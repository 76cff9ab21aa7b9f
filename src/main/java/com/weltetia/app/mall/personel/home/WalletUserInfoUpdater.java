/*
 * Carries an ExtUserInfoResponse into a posted task that passes it to bindExtUserInfo on the
 * owning ExtUserInfoListener's activity.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.common.entity.personal.ExtUserInfoResponse;

final class WalletUserInfoUpdater implements Runnable {
	final ExtUserInfoListener owner;
	final ExtUserInfoResponse response;

	WalletUserInfoUpdater(ExtUserInfoListener owner, ExtUserInfoResponse response) {
		this.owner = owner;
		this.response = response;
	}

	@Override
	public final void run() {
		owner.activity.bindExtUserInfo(response);
	}
}

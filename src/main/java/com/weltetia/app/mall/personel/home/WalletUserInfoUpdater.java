package com.weltetia.app.mall.personel.home;

import com.weltetia.common.entity.personal.ExtUserInfoResponse;

/**
 * Carries an extended user-info response to the owning listener's activity when run.
 */
final class WalletUserInfoUpdater implements Runnable {
	final ExtUserInfoListener owner;
	final ExtUserInfoResponse response;

	WalletUserInfoUpdater(ExtUserInfoListener paramExtUserInfoListener, ExtUserInfoResponse paramExtUserInfoResponse) {
		this.owner = paramExtUserInfoListener;
		this.response = paramExtUserInfoResponse;
	}

	@Override
	public final void run() {
		owner.activity.bindExtUserInfo(response);
	}
}

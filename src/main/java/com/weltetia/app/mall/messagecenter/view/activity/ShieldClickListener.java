/*
 * Click handler that posts a ShieldReloadRunnable through the blocked-accounts activity, which
 * then calls loadBlockedAccounts to fetch the list again.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.view.View;

class ShieldClickListener implements View.OnClickListener {

	final MessageCenterShieldSubscriptionNumberActivity activity;

	ShieldClickListener(MessageCenterShieldSubscriptionNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.post(new ShieldReloadRunnable(this));
	}
}

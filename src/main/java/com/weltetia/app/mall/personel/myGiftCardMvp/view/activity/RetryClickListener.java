/*
 * Retries loading the gift cards through the activity when the retry view is clicked.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.view.activity;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

	final MyGiftCardActivity activity;

	RetryClickListener(MyGiftCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.loadGiftCards();
	}
}

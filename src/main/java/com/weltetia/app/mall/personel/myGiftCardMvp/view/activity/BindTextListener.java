/*
 * Hides the bind screen's error label each time the card number format watcher reports reformatted
 * text, clearing old errors as the user types.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.view.activity;

import android.view.View;

import com.weltetia.common.utils.CardNumberFormatWatcher;

final class BindTextListener implements CardNumberFormatWatcher.TextFormatListener {

	final MyGiftCardBindActivity activity;

	BindTextListener(MyGiftCardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTextFormatted() {
		activity.bindErrorText.setVisibility(View.GONE);
	}
}

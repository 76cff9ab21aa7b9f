/*
 * Shows the card list screen's error layout and hides both the list and the empty tips, the
 * counterpart of EmptyShowRunnable.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.view.activity;

import android.view.View;

final class ErrorShowRunnable implements Runnable {
	
	final MyGiftCardActivity activity;
	
	ErrorShowRunnable(MyGiftCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.emptyTipsLayout.setVisibility(View.INVISIBLE);
		activity.listView.setVisibility(View.INVISIBLE);
		activity.errorTipsLayout.setVisibility(View.VISIBLE);
	}
}

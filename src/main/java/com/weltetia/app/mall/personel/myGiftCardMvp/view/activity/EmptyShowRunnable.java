/*
 * Switches the card list screen between its list and its empty tips based on the shared list
 * state's end flag; the error layout is hidden either way.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.view.activity;

import android.view.View;

import com.weltetia.app.mall.personel.myGiftCardMvp.model.state.GiftCardListState;

final class EmptyShowRunnable implements Runnable {

	final MyGiftCardActivity activity;

	EmptyShowRunnable(MyGiftCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// When isEnd is set the empty tips replace the list; otherwise the list is shown.
		if(GiftCardListState.getInstance().isEnd){
			activity.emptyTipsLayout.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.INVISIBLE);
			activity.errorTipsLayout.setVisibility(View.INVISIBLE);
		}else{
			activity.emptyTipsLayout.setVisibility(View.INVISIBLE);
			activity.listView.setVisibility(View.VISIBLE);
			activity.errorTipsLayout.setVisibility(View.INVISIBLE);
		}
	}
}

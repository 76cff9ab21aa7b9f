/*
 * Refreshes the card list after the state changes: it creates the adapter over the state's cards
 * on first run, merges new cards, redraws, hides the loading view and sets the footer state.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.view.activity;

import android.view.View;

import com.weltetia.app.mall.personel.myGiftCardMvp.model.state.GiftCardListState;
import com.weltetia.app.mall.personel.myGiftCardMvp.view.adapter.GiftCardListAdapter;

final class RefreshRunnable implements Runnable {
	
	final MyGiftCardActivity activity;
	
	RefreshRunnable(MyGiftCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if(activity.adapter == null){
			activity.adapter = new GiftCardListAdapter(activity,  GiftCardListState.getInstance().getCards());
			activity.listView.setAdapter(activity.adapter);
		}
		// Merging happens before notifyDataSetChanged so the redraw follows the updated cards.
		GiftCardListState.getInstance().mergeNewCards();
		activity.adapter.notifyDataSetChanged();
		if (activity.loadingView != null) {
			activity.loadingView.setVisibility(View.GONE);
		}
		if( GiftCardListState.getInstance().isLoading ){
			activity.listView.setReachEndInvisible();
		}else{
			activity.listView.setLoadingMoreSucceed();
		}
	}
}

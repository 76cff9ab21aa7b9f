/*
 * Handles the list's load-more request: it fetches the next cards unless a load is already
 * running, in which case it only hides the reach-end indicator.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.view.activity;

import com.handmark.pulltorefresh.library.LoadMoreListener;
import com.weltetia.app.mall.personel.myGiftCardMvp.model.state.GiftCardListState;

final class LoadMoreHandler implements LoadMoreListener {

	final MyGiftCardActivity activity;

	LoadMoreHandler(MyGiftCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void loadMore() {
		//判断下是否在载数据，
		if(!GiftCardListState.getInstance().isLoading ){
			activity.loadGiftCards();
		}else{
			activity.listView.setReachEndInvisible();
		}
	}
}

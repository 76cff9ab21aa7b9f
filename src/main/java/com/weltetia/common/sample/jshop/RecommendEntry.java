package com.weltetia.common.sample.jshop;

import com.weltetia.common.utils.HttpGroup.HttpResponse;

import java.util.ArrayList;

/**
 * Takes a loaded page on the UI thread, unless the list is gone: a page that failed to parse shows the error; otherwise it is
 * kept as the next page, and shown at once when the list is already waiting for it.
 */
final class RecommendEntry implements Runnable {
	RecommendEntry(NextPageLoader2 owner, HttpResponse response) {
		this.owner = owner;
		this.response = response;
	}

	final NextPageLoader2 owner;
	final HttpResponse response;

	@Override
	public final void run() {
		if (owner.isFinishing) {
			return;
		}
		boolean second = owner.isUseSecondDataStrucFlag() && owner.isSencondDataStrucUsed();
		// The second structure (rows of paired items) has its own parser.
		ArrayList<?> itemList = second ? owner.toSecondList(response) : owner.toList(response);
		if (itemList == null) {
			owner.showError();
			return;
		}
		if (second) {
			owner.secondNextItemList = itemList;
		} else {
			owner.nextItemList = itemList;
		}
		if (owner.loadedShow) {
			owner.loadedShow = false;
			owner.showNextPage(itemList);
		}
	}
}

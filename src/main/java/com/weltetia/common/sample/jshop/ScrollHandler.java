/*
 * Scroll listener that drives paging through the loader's shared flags. A fling sets isFling.
 * Going idle clears isHolding and isFling, replays any deferred adapter refresh and checks for the
 * bottom, which requests the next page. Off Wi-Fi, the first drag triggers one load if none was
 * made yet.
 */
package com.weltetia.common.sample.jshop;

final class ScrollHandler extends NextPageLoader2.PagingScrollListener {
	ScrollHandler(NextPageLoader2 owner) {
		// The inner superclass needs an enclosing loader, so it is bound to owner.
		owner.super();
		this.owner = owner;
	}

	final NextPageLoader2 owner;

	@Override
	public final void onBottomReached() {
		if (owner.isFinishing) {
			return;
		}
		if (!owner.isLoadedLastPage()) {
			owner.tryShowNextPage();
		}
	}

	@Override
	public final void onFlingStart() {
		owner.isFling = true;
	}

	@Override
	public final void onScrollIdle() {
		owner.isHolding = false;
		owner.isFling = false;
		if (owner.isFinishing) {
			return;
		}
		if (owner.hasNotify) {
			owner.hasNotify = false;
			if (owner.isSencondDataStrucUsed()) {
				if (owner.secondAdapter != null) {
					owner.secondAdapter.notifyDataSetChanged();
				}
			} else {
				if (owner.adapter != null) {
					owner.adapter.notifyDataSetChanged();
				}
			}
		}
		this.checkBottomReached();
	}

	@Override
	public final void onDragStart() {
		if (!owner.isLoadedLastPage() && !owner.isWifi
				&& !owner.hasLoadFirstData) {
			owner.hasLoadFirstData = true;
			owner.tryShowNextPage();
		}
	}
}

/*
 * Runnable that hands a banner list first to the fragment's load callback and then to showBanners,
 * both against the fragment's carouselView.
 */
package com.weltetia.app.mall.category.fragment;

import java.util.List;

final class DataUpdateTask implements Runnable {
	final NestedOrdinaryL2CategoryFragment fragment;
	final List items;
	
	DataUpdateTask(NestedOrdinaryL2CategoryFragment fragment, List items) {
		this.fragment = fragment;
		this.items    = items;
	}
	
	@Override
	public final void run() {
		// carouselView is read when the task runs, not when it is built, so a view replaced in
		// between is the one used.
		fragment.bannerLoadCallback.onBannersLoaded(fragment.carouselView, items);
		fragment.showBanners(fragment.carouselView, items);
	}
}

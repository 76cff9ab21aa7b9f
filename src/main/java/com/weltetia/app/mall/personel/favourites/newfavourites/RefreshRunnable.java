package com.weltetia.app.mall.personel.favourites.newfavourites;

/** The list loads again from its first page (the product page changed the favourites, or a refresh). */
final class RefreshRunnable implements Runnable {
	final FavoProductFragment fragment;

	RefreshRunnable(FavoProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.resetList(fragment.keyWord, true);
	}
}

package com.weltetia.app.mall.personel.favourites.newfavourites;

/** The list loads again from its first page once the user is signed in. */
final class LoginRefreshRunnable implements Runnable {
	final FavoProductFragment fragment;

	LoginRefreshRunnable(FavoProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.resetList(fragment.keyWord, true);
	}
}

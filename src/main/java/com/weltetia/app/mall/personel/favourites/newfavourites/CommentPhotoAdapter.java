package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/** The shops' filter drawer, once closed, is locked again so that only the filter menu opens it. */
final class CommentPhotoAdapter extends DrawerLayout.SimpleDrawerListener {
	final FavoShopFragment fragment;

	CommentPhotoAdapter(FavoShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		fragment.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
	}
}

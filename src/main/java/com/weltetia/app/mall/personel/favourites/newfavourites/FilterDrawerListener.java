package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.support.v4.widget.DrawerLayout;

import com.weltetia.common.ui.JDDrawerLayout;

/** A closed filter drawer is locked again, so that only the filter button opens it. */
final class FilterDrawerListener extends DrawerLayout.SimpleDrawerListener {
	final FavoProductFragment fragment;

	FilterDrawerListener(FavoProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDrawerClosed(android.view.View drawerView) {
		fragment.drawerLayout.setDrawerLockMode(JDDrawerLayout.LOCK_MODE_LOCKED_CLOSED);
	}
}

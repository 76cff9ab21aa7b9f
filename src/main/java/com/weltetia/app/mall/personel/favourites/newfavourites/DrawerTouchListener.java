package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.MotionEvent;
import android.view.View;

/** The drawer keeps its touches, so that none reach the list under it. */
final class DrawerTouchListener implements View.OnTouchListener {
	final android.support.v4.app.Fragment fragment;

	DrawerTouchListener(FavoProductFragment fragment) {
		this.fragment = fragment;
	}

	DrawerTouchListener(FavoShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}

/*
 * Multiplies before dividing so the width is truncated only once. For example, a screen width of
 * 1081 gives 4324 / 5 = 864.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.ViewGroup;

import com.weltetia.jdsdk.utils.DPIUtil;

/** The filter drawer takes four fifths of the screen's width. */
final class DrawerInitRunnable implements Runnable {
	final FavoProductFragment fragment;

	DrawerInitRunnable(FavoProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		ViewGroup.LayoutParams params = fragment.drawerContent.getLayoutParams();
		params.width = DPIUtil.getWidth() * 4 / 5;
		fragment.drawerContent.setLayoutParams(params);
	}
}

package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.ViewGroup;

import com.weltetia.jdsdk.utils.DPIUtil;

/** The shops' filter drawer takes four fifths of the screen's width. */
final class ContentPostRunnable implements Runnable {
	final FavoShopFragment fragment;

	ContentPostRunnable(FavoShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		ViewGroup.LayoutParams params = fragment.drawerContent.getLayoutParams();
		params.width = DPIUtil.getWidth() * 4 / 5;
		fragment.drawerContent.setLayoutParams(params);
	}
}

/*
 * Image-loading listener for one tab of FaxianCustomPagerSlidingTab that overrides only the
 * failure callback; the other callbacks keep the empty bodies from JDSimpleImageLoadingListener.
 */
package com.weltetia.app.mall.worthbuy.view.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

/**
 * An image tab whose picture fails to load shows its name as text instead.
 */
final class TabImageLoadCallback extends JDSimpleImageLoadingListener {
	final FaxianCustomPagerSlidingTab tabStrip;
	final int position;
	final String name;

	TabImageLoadCallback(FaxianCustomPagerSlidingTab tabStrip, int position, String name) {
		this.tabStrip = tabStrip;
		this.position = position;
		this.name = name;
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
		// A parent ViewGroup is needed to hold the text, so a null view or a view without such a
		// parent keeps the failed image as it is.
		if (view != null && view.getParent() instanceof ViewGroup) {
			TextView text = new TextView(tabStrip.getContext());
			text.setText(name);
			text.setGravity(Gravity.CENTER);
			((ViewGroup) view.getParent()).addView(text);
			// GONE rather than INVISIBLE, so the image no longer takes space and the text added as
			// the parent's last child can show.
			view.setVisibility(View.GONE);
		}
	}
}

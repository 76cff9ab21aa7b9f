/*
 * Supplies the TextView a ViewSwitcher shows as the page index, created on the stored activity and
 * sized with setTextSize, which reads the value as scaled pixels.
 */
package com.weltetia.common.widget;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * 白底样式图片页的当前页码视图，字号取自资源
 */
class PageIndexFactory implements ViewSwitcher.ViewFactory {
	final ImageActivity activity;
	final float textSize;

	PageIndexFactory(ImageActivity activity, float textSize) {
		this.activity = activity;
		this.textSize = textSize;
	}

	@Override
	public View makeView() {
		TextView t = new TextView(activity);
		t.setTextSize(textSize);
		t.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		return t;
	}
}

/*
 * ViewSwitcher factory that builds the page-number TextViews for ImageActivity: each fills its
 * parent, is centered, holds one line and is ellipsized at the end.
 */
package com.weltetia.common.widget;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * 黑底样式（102）图片页的页码视图：铺满、居中、单行
 */
class AccountAdapter implements ViewSwitcher.ViewFactory {
	final ImageActivity activity;

	AccountAdapter(ImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public View makeView() {
		// Returns a new view on every call, since ViewSwitcher.setFactory asks for two children
		// and they must be separate instances.
		TextView t = new TextView(activity);
		t.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		t.setGravity(Gravity.CENTER);
		t.setEllipsize(TextUtils.TruncateAt.END);
		t.setSingleLine();
		return t;
	}
}

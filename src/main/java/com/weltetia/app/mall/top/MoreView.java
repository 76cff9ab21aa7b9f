/*
 * A footer that maps displayType 1 to 4 onto the loading, more, fail and no-data texts set through
 * setString. It hides its text view for any other value.
 */
package com.weltetia.app.mall.top;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 商品列表的加载更多脚部：点击加载更多、加载中、加载失败（点击重试）、没有更多；其他类型不显示
 */
final class MoreView extends LinearLayout {

	static final int TYPE_LOADING = 1;
	static final int TYPE_MORE = 2;
	static final int TYPE_FAIL = 3;
	static final int TYPE_NO_DATA = 4;

	private final TextView textView;
	private String moreText = "";
	private String loadingText = "";
	private String failText = "";
	private String noDataText = "";
	private int displayType;

	MoreView(Context context) {
		super(context);
		textView = new TextView(context);
		textView.setOnClickListener(new MoreViewClickListener(this));
		addView(textView);
	}

	void setString(String more, String loading, String fail, String noData) {
		moreText = more;
		loadingText = loading;
		failText = fail;
		noDataText = noData;
		// Re-applies the current type so that the new texts show at once.
		setDisplayType(displayType);
	}

	int getDisplayType() {
		return displayType;
	}

	void setDisplayType(int type) {
		displayType = type;
		// The array order follows the type constants, so type - 1 indexes it. For example,
		// TYPE_FAIL (3) picks failText.
		String[] texts = {loadingText, moreText, failText, noDataText};
		if (type >= TYPE_LOADING && type <= TYPE_NO_DATA) {
			textView.setText(texts[type - 1]);
			textView.setVisibility(View.VISIBLE);
		} else {
			textView.setVisibility(View.GONE);
		}
	}

	/** 点击加载更多或失败重试时交给脚部的点击监听 */
	void onClick() {
		// Clicks do nothing in the loading or no-data states or while the footer is hidden.
		if (displayType == TYPE_MORE || displayType == TYPE_FAIL) {
			performClick();
		}
	}
}

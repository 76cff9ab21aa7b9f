/*
 * A centered row holding one ProgressBar that starts hidden; setDisplayType shows it for type 1
 * and hides it for every other value.
 */
package com.jd.lib.story.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * 评论列表顶部的"更多"视图：显示类型 1 为正在加载更早的评论（转圈），其余类型不转圈
 */
public class MoreView extends LinearLayout {
	private final ProgressBar mProgressBar;

	public MoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		mProgressBar = new ProgressBar(context);
		mProgressBar.setVisibility(GONE);
		addView(mProgressBar);
	}

	public void setDisplayType(int type) {
		mProgressBar.setVisibility(type == 1 ? VISIBLE : GONE);
	}
}

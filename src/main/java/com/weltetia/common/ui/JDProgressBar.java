/*
 * Spinning progress bar whose default style is the platform progressBarStyle and which is always
 * indeterminate, set in the constructor the other two delegate to.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 加载中的转圈进度条
 */
public class JDProgressBar extends ProgressBar {

	public JDProgressBar(Context context) {
		this(context, null);
	}

	public JDProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.progressBarStyle);
	}

	public JDProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setIndeterminate(true);
	}
}

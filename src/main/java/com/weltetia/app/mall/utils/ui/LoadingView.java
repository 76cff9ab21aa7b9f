package com.weltetia.app.mall.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * FrameLayout with no drawing or layout behaviour beyond its superclass.
 */
public class LoadingView extends FrameLayout {

	private List<View> childViews = new ArrayList<View>();

	public LoadingView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * defStyle is accepted but not passed on to FrameLayout.
	 */
	public LoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
	}

	/** Shows the loading area over the page. */
	public void showLoading() {
		setVisibility(View.VISIBLE);
	}

	/** Takes the loading area away once the content is there. */
	public void hideLoading() {
		setVisibility(View.GONE);
	}
}

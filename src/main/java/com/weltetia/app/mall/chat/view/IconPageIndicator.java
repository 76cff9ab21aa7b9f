/*
 * A centred row of square dots, one per pager page; the current page's dot is red and the others
 * are gray, set as background colours. setViewPager registers the indicator as the pager's
 * listener and rebuilds the dots. Sizes are read only when the dots are rebuilt, so setInterval
 * and setIndicatorSize must come before setViewPager or be followed by notifyDataSetChanged. The
 * dots must also be rebuilt whenever the page count changes.
 */
package com.weltetia.app.mall.chat.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 分页指示：每页一个圆点，当前页的点为红色，其余为灰色
 */
public class IconPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
	private static final int COLOR_SELECTED = 0xFFE4393C;
	private static final int COLOR_NORMAL = 0xFFC8C8C8;

	private ViewPager viewPager;
	private int interval;
	private int indicatorSize;

	public IconPageIndicator(Context context) {
		this(context, null);
	}

	public IconPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	/** 两点之间的距离（像素） */
	public void setInterval(int interval) {
		this.interval = interval;
	}

	/** 点的直径（像素） */
	public void setIndicatorSize(int indicatorSize) {
		this.indicatorSize = indicatorSize;
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		viewPager.addOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	/** 按分页数重建圆点 */
	public void notifyDataSetChanged() {
		removeAllViews();
		// With no pager or no adapter, there are no dots.
		int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			View dot = new View(getContext());
			LayoutParams lp = new LayoutParams(indicatorSize, indicatorSize);
			// The first dot has no left margin, so n dots take n × size + (n − 1) × interval
			// pixels.
			lp.leftMargin = i == 0 ? 0 : interval;
			addView(dot, lp);
		}
		// The dots are coloured at once, without waiting for a page change.
		onPageSelected(viewPager == null ? 0 : viewPager.getCurrentItem());
	}

	@Override
	public void onPageSelected(int position) {
		// A position outside the dot range leaves every dot gray.
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setBackgroundColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}

/*
 * Horizontally scrolling strip of tabs kept in step with a ViewPager. Page scroll callbacks from
 * the pager are passed on to an optional extra listener. onPageSelected routes through
 * setCurrentItem, which marks the matching tab selected and posts a runnable that scrolls that tab
 * into view. onMeasure repeats the selection when an exact width changes. Attach re-posts the
 * pending scroll runnable and detach cancels it, so it only runs while the view is in a window.
 */
package com.weltetia.app.mall.utils.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.weltetia.app.mall.R;

public class TabPageIndicator extends HorizontalScrollView implements
		PageIndicator {

	private static final CharSequence EMPTY_TITLE = "";

	public interface TabSelectionListener {
	}

	Runnable scrollRunnable;

	ViewPager mViewPager;
	private ViewPager.OnPageChangeListener pageChangeListener;
	private int selectedIndex;
	TabSelectionListener tabSelectionListener;
	/**
	 * Sole child of this scroll view; setCurrentItem treats a tab's child index as its page index.
	 */
	private final DividerLinearLayout tabStrip;

	
	private final View.OnClickListener tabClickListener = new TabClickListener(
			this);

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);

		tabStrip = new DividerLinearLayout(context, R.attr.vpiTabPageIndicatorStyle);
		addView(tabStrip, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Fills the viewport only when the parent fixes the width, so a few tabs stretch across it
		// while many tabs still scroll.
		boolean lockedExpanded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;
		setFillViewport(lockedExpanded);

		int oldWidth = getMeasuredWidth();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int newWidth = getMeasuredWidth();

		if (lockedExpanded && oldWidth != newWidth) {
			// Recenter the tab display if we're at a new (scrollable) size.
			setCurrentItem(selectedIndex);
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Re-posts a scroll that an earlier detach cancelled, so the selected tab is still brought
		// into view.
		if (scrollRunnable != null) {
			post(scrollRunnable);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (scrollRunnable != null) {
			removeCallbacks(scrollRunnable);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (this.pageChangeListener != null) {
			this.pageChangeListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (this.pageChangeListener != null) {
			this.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		this.setCurrentItem(position);
		if (this.pageChangeListener != null) {
			this.pageChangeListener.onPageSelected(position);
		}
	}

	/**
	 * Does nothing until mViewPager is set. An index outside the tab count selects no tab and
	 * posts no scroll.
	 */
	private void setCurrentItem(int selectedIndex) {
		if (mViewPager == null) {
			return; // No-op
		}

		this.selectedIndex = selectedIndex;
		mViewPager.setCurrentItem(selectedIndex);

		final int tabCount = tabStrip.getChildCount();
		for (int i = 0; i < tabCount; i++) {
			final View child = tabStrip.getChildAt(i);
			final boolean isSelected = (i == selectedIndex);
			child.setSelected(isSelected);

			if (isSelected) {
				final View selectedChild = tabStrip.getChildAt(selectedIndex);
				// Cancels any pending scroll first so that only the latest selection scrolls:
				// selecting tab 2 and then tab 5 in quick succession scrolls only to tab 5.
				if (scrollRunnable != null) {
					removeCallbacks(scrollRunnable);
				}
				scrollRunnable = new TabScrollRunnable(this, selectedChild);
				post(scrollRunnable);
			}
		}
	}

	public final class TabInfo {

		final class TabPosition{
			int mIndex;
		}
	}
}

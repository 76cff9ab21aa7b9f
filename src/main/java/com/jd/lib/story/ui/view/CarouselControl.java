/*
 * Adds a row of page-indicator dots to the auto-rotating carousel and keeps it in step with the
 * pager. The first flush after data arrives builds the indicator and adds it bottom-centred. Later
 * flushes resize it to the new count, and each page selection moves the highlight. Subclasses can
 * override buildIndicator to attach extra views before the dots are created.
 */
package com.jd.lib.story.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jd.lib.story.R;

/**
 * 普通轮播图控制器
 * 
 */
class CarouselControl extends CarouselFigureView {
	private IndicatorView carouselIndicator;

	public CarouselControl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CarouselControl(Context context) {
		super(context);
	}

	public void init(Activity ctx, ViewGroup parent, int horizontalPadding,
			int height, int bottomPadding, int verticalPadding) {
		// Creates the pager at the given height through the base class.
		super.init(ctx, parent, height);
	}

	@Override
	protected void onViewFlushed(int count, int currentItem) {
		// A null indicator marks the first flush; it must exist before the visibility check below
		// reads it.
		if (carouselIndicator == null) {// 第一次初始化
			carouselIndicator = buildIndicator(count,
					currentItem);
			carouselIndicator.setPadding(0, 0, 0, getIndicatorPaddingBottom());
			ViewGroup.LayoutParams indicatorLayoutParams = getIndicatorSelfLayoutParams();
			addView(carouselIndicator, indicatorLayoutParams);
		} else {// 后续操作，数据更新
			selectIndicatorIndex(count, currentItem);
		}

		//如果只有一张图片那么轮播区域隐藏指示器
		if (count < 2) {
			carouselIndicator.setVisibility(View.GONE);
		} else {
			carouselIndicator.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Calling super first schedules the next automatic page change, then the highlighted dot
		// moves.
		super.onPageSelected(position);
		selectIndicatorIndex(position);
	}

	/**
	 * 构建轮播小圆点布局参数
	 * @return 指示器的布局参数
	 */
	protected ViewGroup.LayoutParams getIndicatorSelfLayoutParams() {
		// RelativeLayout params are used because this view itself is a RelativeLayout.
		RelativeLayout.LayoutParams indicatorLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		indicatorLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		indicatorLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		return indicatorLayoutParams;
	}

	/**
	 * 计算小圆点距底部距离
	 * @return 距底部的距离
	 */
	private int getIndicatorPaddingBottom() {
		return getResources().getDimensionPixelOffset(
				R.dimen.dot_indicator_padding_bottom);
	}

	/**
	 * 选中某个轮播项
	 * @param currentItem 轮播项
	 */
	private void selectIndicatorIndex(int currentItem) {
		IndicatorView.selectIndicator(carouselIndicator, currentItem);
	}

	/**
	 * 依据总数情况调整轮播控制器
	 * @param count 轮播总数
	 * @param currentItem 当前项
	 */
	private void selectIndicatorIndex(int count, int currentItem) {
		IndicatorView.resize(carouselIndicator, count, currentItem);
	}

	/**
	 * 轮播指示器
	 * @param count 总数目
	 * @param currentItem 当前项
	 * @return 轮播点视图
	 */
	protected IndicatorView buildIndicator(final int count, final int currentItem) {
		return IndicatorView.buildIndicator(this.getContext(), count, currentItem);
	}
}

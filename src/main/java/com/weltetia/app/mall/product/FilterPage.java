/*
 * Base controller for a filter second page: it keeps the hosting fragment, a container layout and
 * the search filter, shows one view at a time in the container, and on back press asks the
 * fragment to close and refresh.
 */
package com.weltetia.app.mall.product;

import android.view.View;
import android.widget.RelativeLayout;

import com.weltetia.common.entity.SearchFilter;

/**
 * 固定的第二页控制器的基类
 */
public class FilterPage {

	protected RelativeLayout container;
	protected SearchFilter searchFilter;

	public FilterPage(ProductFilterSecondPageFragment fm,
			RelativeLayout container, SearchFilter searchFilter) {
		super();
		fragment = fm;
		this.container = container;
		this.searchFilter = searchFilter;
	}
	protected ProductFilterSecondPageFragment fragment;

	/**
	 * 处理返回键，通知fragment关闭并刷新
	 */
	public  boolean handleBackPress() {
		if (fragment != null) {
			fragment.closeAndRefresh2(null);
		}
		// Returns false whether or not a fragment is set.
		return false;
	}

	public final void addView(View view) {
		if (view != null) {
			// Clearing first leaves at most one view from this method in the container; a null
			// view keeps the current content.
			if (container.getChildCount() > 0) {
				container.removeAllViews();
			}
			container.addView(view);
		}
	}
}

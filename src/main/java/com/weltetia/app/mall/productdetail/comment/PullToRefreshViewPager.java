/*
 * Wraps a ViewPager in the pull-to-refresh base so that a horizontal pull can start only at either
 * end of the page list. The base checks the two readiness methods before it starts a pull. The
 * start edge is the first page, and the end edge is the last page of whatever adapter is set at
 * that moment.
 */
package com.weltetia.app.mall.productdetail.comment;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 可在首页右拉、末页左拉的大图 ViewPager
 */
public class PullToRefreshViewPager extends PullToRefreshBase<ViewPager> {

	public PullToRefreshViewPager(Context context) {
		super(context);
	}

	public PullToRefreshViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public Orientation getPullToRefreshScrollDirection() {
		return Orientation.HORIZONTAL;
	}

	@Override
	protected ViewPager createRefreshableView(Context context, AttributeSet attrs) {
		ViewPager pager = new ViewPager(context);
		pager.setId(generateViewId());
		return pager;
	}

	@Override
	protected boolean isReadyForPullStart() {
		return mRefreshableView.getCurrentItem() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		PagerAdapter adapter = mRefreshableView.getAdapter();
		// With no adapter there is no last page, so an end pull never starts. With 3 pages it is
		// ready only on page 2. An empty adapter gives -1, which never matches the current item.
		return adapter != null && mRefreshableView.getCurrentItem() == adapter.getCount() - 1;
	}
}

/*
 * Wraps a pull-to-refresh ListView with a swappable footer that shows either a loading row, a
 * full-height error panel with a retry button, or a no-data panel. Subclasses call
 * initRefreshableView, initErrorFooter and initNoDataFooter first, because setFootState does
 * nothing until errorFooter, errorView and noDataView all exist. The show and hide methods detach
 * the current mFooter, attach the chosen view, and then call setFootState to toggle its children
 * and resize it. Footer text and height changes are posted to the view's message queue as task
 * objects, not applied directly.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 下拉刷新Listview通用封装 specifications -
 * 1.footer中mFooter表示当前使用的footer,footerProgress等，表示该footer下的所有内容
 */
public abstract class MiaoShaCommonPullRefreshListView extends
		PullToRefreshListView {
	// footer normal/error/nodata
	protected static final int FOOTER_NORMAL = 0;
	/**
	 * Values for mCurrentState, passed to setFootState to pick which footer content is visible.
	 */
	protected static final int FOOTER_ERROR = 1;
	protected static final int FOOTER_NODATA = 2;
	/**
	 * Only FOOTER_NORMAL lets startNext queue the next page, so error and no-data states block
	 * paging.
	 */
	protected int mCurrentState;
	
	/**
	 * 当前父类高度 
	 */
	protected int mParentHeight;
	/**
	 * Holds the view currently added as the ListView footer; each show method removes it before
	 * adding another, so it must always match what was added.
	 */
	protected View mFooter;
	protected View errorFooter;
	protected View noDataFooter;
	protected View errorView;
	private View noDataView;
	private JDProgressBar footerProgress;
	TextView footerTv;
	TextView footBlank;

	public boolean noDataThisCategory = false;
	public boolean mEnablePullLoad = false;

	protected int scrollDepth = 0;
	/**
	 * 48dp converted to pixels for the current screen density.
	 */
	final int PULL_NEXT_FOOTER_HEIGHT = DPIUtil.dip2px(48);
	/**
	 * Codes passed to setFooterText; the CONTINUE code sets the initial footer text in
	 * initErrorFooter.
	 */
	private static final int TYPE_PULL_NEXT_FOOTER_CONTINUE = -1;
	private static final int TYPE_PULL_NEXT_FOOTER_RELEASE = -2;
	protected BaseActivity baseActivity;

	public abstract int getScrollDepth();

	/**
	 * Leaves baseActivity null and mParentHeight 0, which makes the footer panels' computed
	 * heights negative.
	 */
	public MiaoShaCommonPullRefreshListView(BaseActivity baseActivity){
		super(baseActivity);
	}
	
	/**
	 * @param parentHeight 	当前父类高度 
	 */
	public MiaoShaCommonPullRefreshListView(BaseActivity baseActivity, int parentHeight) {
		super(baseActivity);
		this.baseActivity = baseActivity;
		this.mParentHeight = parentHeight;
	}

	/**
	 * Turns off scrolling and drawing caches, dividers and fading edges on the inner ListView,
	 * then installs the refresh listener with the given tag and level id.
	 */
	protected void initRefreshableView(final String TAG_CODE, final int levelId) {
		((ListView) getRefreshableView()).setScrollingCacheEnabled(false);
		((ListView) getRefreshableView()).setDividerHeight(0);
		((ListView) getRefreshableView()).setDrawingCacheEnabled(false);
		((ListView) getRefreshableView()).setFadingEdgeLength(0);
		setOnRefreshListener(new CommonRefreshListener(this, TAG_CODE, levelId));
	}

	/**
	 * Inflates only once; later calls return early, so the tag and level id from the first call
	 * stay bound to the retry button.
	 */
	protected void initErrorFooter(final String TAG_CODE, final int levelId) {
		if (errorFooter == null) {
			errorFooter = ImageUtil.inflate(
					R.layout.miaosha_category_inner_error_view, null);
			
			errorView = errorFooter.findViewById(
					R.id.loading_error_tips_layout);
			// The panel is one pixel shorter than the parent, so with mParentHeight 800 it is 799
			// px tall.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, mParentHeight - 1);
			errorView.setLayoutParams(params);
			footerProgress = (JDProgressBar) errorFooter
					.findViewById(R.id.id_miaosha_footer_progress);
			footerTv = (TextView) errorFooter
					.findViewById(R.id.miaosha_list_footer_text);
			footerTv.setClickable(true);
			// Only posts a task, so the text appears on a later pass of the UI thread.
			setFooterText(TYPE_PULL_NEXT_FOOTER_CONTINUE);
			footBlank = (TextView) errorFooter
					.findViewById(R.id.miaosha_list_footer_blank);
			// Must run after footerTv and footerProgress are found, because it installs the touch
			// listener that drives the pull-to-load footer.
			setFooterEvent();

			Button retryBtn = (Button) errorView
					.findViewById(R.id.loading_error_but);
			retryBtn.setOnClickListener(new CommonFooterRetryListener(this, TAG_CODE, levelId));
		}
	}

	/**
	 * Inflates the no-data footer once and sizes its container to mParentHeight - 1, the same way
	 * as the error panel.
	 */
	protected void initNoDataFooter() {
		if (noDataFooter == null) {
			noDataFooter = ImageUtil.inflate(
					R.layout.miaosha_category_inner_nodata_view, null);
			noDataView = noDataFooter
					.findViewById(R.id.id_liangfan_nodata_container);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, mParentHeight - 1);
			noDataView.setLayoutParams(params);
		}
	}

	private void setFooterEvent() {
		updateFooterHeight();

		((ListView) getRefreshableView()).setOnTouchListener(new CommonPullLoadTouchListener(this));
	}

	/**
	 * In the normal state it posts the next-page task at once and posts the task that resets the
	 * footer text 200 ms later.
	 */
	final void startNext() {
		if (mCurrentState == FOOTER_NORMAL) {// 正常
			post(new NextPageTask(this));
			postDelayed(new FooterReadyTextTask(this), 200L);
		}
	}

	final void updateFooterHeight() {
		post(new FooterLayoutResetTask(this));
	}

	/**
	 * Both overloads only post tasks: the no-argument one resets the footer layout, and this one
	 * applies the given height.
	 */
	final void updateFooterHeight(int value) {
		post(new FooterHeightTask(this, value));
	}

	final void setFooterText(int footerNormal) {
		post(new FooterTextTask(this, footerNormal));
	}

	/**
	 * An unknown state value is still stored, but no branch runs and only the redraw happens.
	 */
	public void setFootState(int state) {
		if ((errorFooter == null) || (errorView == null) || (noDataView == null)) {
			return;
		}
		// The state is stored before the views change, so startNext sees the new state right away.
		this.mCurrentState = state;
		AbsListView.LayoutParams params;
		switch (this.mCurrentState) {
		case FOOTER_NORMAL:
			noDataView.setVisibility(View.GONE);
			footerTv.setVisibility(View.VISIBLE);
			footerProgress.setVisibility(View.VISIBLE);
			footBlank.setVisibility(View.VISIBLE);
			footBlank.setPadding(0, 0, 0, 0);
			invalidate(0, 0, errorFooter.getMeasuredWidth(),
					errorFooter.getMeasuredHeight());
			errorView.setVisibility(View.GONE);
			// 改为最小，调用showFailFooterLayout()时会调param
			params = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 1);
			errorFooter.setLayoutParams(params);
			break;
		case FOOTER_ERROR:
			noDataView.setVisibility(View.GONE);
			footerTv.setVisibility(View.GONE);
			footBlank.setVisibility(View.GONE);
			footerProgress.setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);
			// The error footer gets the full mParentHeight, one pixel more than the inner panel.
			params = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, mParentHeight);
			errorFooter.setLayoutParams(params);
			break;
		case FOOTER_NODATA:
			footerTv.setVisibility(View.GONE);
			footerProgress.setVisibility(View.GONE);
			footBlank.setVisibility(View.GONE);
			errorView.setVisibility(View.GONE);
			noDataView.setVisibility(View.VISIBLE);
			params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// Only this case sizes noDataFooter, wrapping its content; the other cases size
			// errorFooter.
			noDataFooter.setLayoutParams(params);
			break;
		}
		// postInvalidate is used so the redraw is scheduled rather than done inside this call.
		postInvalidate();
	}

	public void showFailFooterLayout() {
		((ListView) getRefreshableView()).removeFooterView(mFooter);
		mFooter = errorFooter;
		((ListView) getRefreshableView()).addFooterView(mFooter, null, false);
		setFootState(FOOTER_ERROR);
	}

	/**
	 * The footer is not removed; the error footer is reattached and set to the normal state, which
	 * collapses it to 1 px and shows the loading row.
	 */
	public void hideFooterLayout() {
		((ListView) getRefreshableView()).removeFooterView(mFooter);
		mFooter = errorFooter;
		((ListView) getRefreshableView()).addFooterView(mFooter, null, false);
		setFootState(FOOTER_NORMAL);
	}

	public void showNoDataFooterLayout() {
		((ListView) getRefreshableView()).removeFooterView(mFooter);
		mFooter = noDataFooter;
		((ListView) getRefreshableView()).addFooterView(mFooter, null, false);
		setFootState(FOOTER_NODATA);
	}
}

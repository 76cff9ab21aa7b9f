/*
 * Builds the list's bottom bar from an inflated layout that holds a hint text, a progress bar and
 * a content view whose bottom margin and height the list adjusts. setState picks the hint from the
 * pull state, but once setFooterText has recorded the last page, the end text wins over every
 * state. The page text written by setFooterText stays only until the next setState call, which
 * replaces it.
 */
package com.weltetia.common.sample.jshop.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;

/**
 * Pull-up footer of XListView: 0 pull up to load, 1 release to load, 2 loading. The hint shows the
 * page set by setFooterText, or the end text once the last page is loaded.
 */
public class XListViewFooter extends LinearLayout {

	private View mContentView;
	private View mProgressBar;
	private TextView mHintView;
	private View mHintViewContainer;
	/**
	 * Only the setFooterText overloads set this. While it is true, setState shows the end text
	 * whatever the state.
	 */
	private boolean isLast = false;
	/**
	 * Read on each setState call. When it is false the progress bar stays gone even in state 2.
	 */
	public boolean isNeedProgressBar = true;

	public XListViewFooter(Context context) {
		super(context);
		// The layout is inflated with no root, so its XML root params are dropped; the explicit
		// MATCH_PARENT × WRAP_CONTENT params below replace them.
		LinearLayout moreView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.jshop_brand_listview_footer, null);
		addView(moreView);
		moreView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// setBottomMargin, getBottomMargin, hide and show all cast this view's params to
		// LinearLayout.LayoutParams, so its parent in the layout must be a LinearLayout.
		mContentView = moreView.findViewById(R.id.xlistview_footer_content);
		mHintViewContainer = moreView.findViewById(R.id.jshop_footer_content);
		mProgressBar = moreView.findViewById(R.id.jshop_progress_bar);
		mHintView = (TextView) moreView.findViewById(R.id.jshop_brand_footer_tv);
	}

	public void setState(int state) {
		if (isLast) {
			mHintView.setText(R.string.jshop_brand_footer_end);
		} else if (state == 0) {
			mHintView.setText(R.string.jshop_brand_footer_up);
		} else {
			mHintView.setText(R.string.jshop_brand_footer_down);
		}
		// The progress bar shows only for state 2 with the flag on, even when isLast is true. For
		// example, state 1 hides it and state 2 shows it.
		mProgressBar.setVisibility(state == 2 && isNeedProgressBar ? View.VISIBLE : View.GONE);
	}

	public void setFooterText(int pageNum, int totalPage, boolean isLast) {
		this.isLast = isLast;
		if (isLast) {
			mHintView.setText(R.string.jshop_brand_footer_end);
		} else {
			// For example, pageNum 2 and totalPage 5 give "2/5".
			mHintView.setText(pageNum + "/" + totalPage);
		}
	}

	/**
	 * Shows any string resource as is; isLast only changes what later setState calls show.
	 */
	public void setFooterText(int textId, boolean isLast) {
		this.isLast = isLast;
		mHintView.setText(textId);
	}

	public void setHintViewVisibility(int visibility) {
		mHintViewContainer.setVisibility(visibility);
	}

	public void setBottomMargin(int height) {
		// Negative heights are ignored and the margin keeps its old value, unlike the header,
		// which clamps to 0.
		if (height < 0) {
			return;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
		lp.bottomMargin = height;
		mContentView.setLayoutParams(lp);
	}

	public int getBottomMargin() {
		return ((LinearLayout.LayoutParams) mContentView.getLayoutParams()).bottomMargin;
	}

	/**
	 * hide footer when disable pull load more
	 */
	public void hide() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
		// Collapses the content to height 0; show restores WRAP_CONTENT. Neither one touches the
		// bottom margin.
		lp.height = 0;
		mContentView.setLayoutParams(lp);
	}

	public void show() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		mContentView.setLayoutParams(lp);
	}
}

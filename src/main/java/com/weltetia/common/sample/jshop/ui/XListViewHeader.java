/*
 * Builds the pull-down header: an inflated container that starts at height 0 and is grown or
 * shrunk through setVisiableHeight as the list is dragged. setState swaps the arrow for the
 * progress bar, sets the hint, and remembers the state so that repeating the current state does
 * nothing. setMarginTop adds space above the container without changing the height that
 * getVisiableHeight reports.
 */
package com.weltetia.common.sample.jshop.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;

/**
 * Pull-down header of XListView. Its visible height follows the finger, and setState switches the
 * hint: 0 pull to refresh, 1 release to refresh, 2 refreshing.
 */
public class XListViewHeader extends LinearLayout {

	public static final int STATE_NORMAL = 0;
	public static final int STATE_READY = 1;
	public static final int STATE_REFRESHING = 2;

	private LinearLayout mContainer;
	private View mArrowImageView;
	private View mProgressBar;
	private TextView mHintTextView;
	/**
	 * Because the state starts at NORMAL, a first setState(0) returns early and leaves the views
	 * as inflated.
	 */
	private int mState = STATE_NORMAL;

	public XListViewHeader(Context context) {
		super(context);
		// The header starts with a visible height of 0.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
		mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.jshop_brand_listview_header, null);
		// These params, with height 0, are what setVisiableHeight later edits and
		// getVisiableHeight reads back.
		addView(mContainer, lp);
		// Places the container at the bottom of this layout.
		setGravity(Gravity.BOTTOM);
		mArrowImageView = findViewById(R.id.xlistview_header_arrow);
		mHintTextView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		mProgressBar = findViewById(R.id.xlistview_header_progressbar);
	}

	public void setState(int state) {
		// An unchanged state returns early, so the rotation and text are set only once per change.
		if (state == mState) {
			return;
		}
		if (state == STATE_REFRESHING) {
			// INVISIBLE rather than GONE keeps each view's space reserved in the layout.
			mArrowImageView.setVisibility(View.INVISIBLE);
			mProgressBar.setVisibility(View.VISIBLE);
		} else {
			mArrowImageView.setVisibility(View.VISIBLE);
			mProgressBar.setVisibility(View.INVISIBLE);
		}
		// A value outside 0–2 matches no case: the arrow is shown and the hint is unchanged, yet
		// mState still records it.
		switch (state) {
		case STATE_NORMAL:
			mArrowImageView.setRotation(0f);
			mHintTextView.setText(R.string.xlistview_header_hint_normal);
			break;
		case STATE_READY:
			mArrowImageView.setRotation(180f);
			mHintTextView.setText(R.string.xlistview_header_hint_ready);
			break;
		// The arrow's rotation is left as it was, since the arrow is hidden in this state.
		case STATE_REFRESHING:
			mHintTextView.setText(R.string.xlistview_header_hint_loading);
			break;
		}
		mState = state;
	}

	public void setVisiableHeight(int height) {
		if (height < 0) {
			// For example, -15 becomes 0, which fully collapses the header.
			height = 0;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContainer.getLayoutParams();
		lp.height = height;
		mContainer.setLayoutParams(lp);
	}

	public int getVisiableHeight() {
		// Returns the height last set in the params (0 at start), not a measured height.
		return mContainer.getLayoutParams().height;
	}

	public int getState() {
		return mState;
	}

	/**
	 * Pushes the header's content down, below a top bar that covers the list's top.
	 */
	public void setMarginTop(int marginTop) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContainer.getLayoutParams();
		// The top margin is not counted in getVisiableHeight.
		lp.topMargin = marginTop;
		mContainer.setLayoutParams(lp);
	}
}

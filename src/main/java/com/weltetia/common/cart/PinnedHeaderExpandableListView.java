/*
 * Keeps a floating copy of the current group's header pinned over the top of an expandable list,
 * driven by an adapter that also implements PinnedHeaderAdapter. After each layout, onLayout finds
 * the group and child of the first visible row and passes them to configureHeaderView. That method
 * asks the adapter for a pin state, sets the header's alpha and top margin, and records whether it
 * should show. dispatchDraw then applies that flag to the header's visibility. The header size is
 * measured in onMeasure, so measurement must run before these offsets mean anything.
 */
package com.weltetia.common.cart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.weltetia.sdk.oklog.OKLog;

public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener, ExpandableListView.OnGroupClickListener {

	private static final String TAG = "PinnedHeaderExpandableL";

	/**
	 * Same object as the list's adapter; setAdapter casts it, so an adapter that does not
	 * implement PinnedHeaderAdapter fails there with ClassCastException.
	 */
	private PinnedHeaderAdapter pinnedAdapter;
	private View mHeaderView;
	/**
	 * Written by configureHeaderView and read in dispatchDraw to show or hide the header.
	 */
	private boolean headerVisible;
	private boolean isEditStatus = false;
	public boolean isOpenFloatShop = true;

	private int headerWidth;
	private int headerHeight;
	/**
	 * Starts at -1, outside the 0 to 2 range the adapter returns, so the first state seen in
	 * onLayout always counts as a change.
	 */
	private int pinnedState = -1;

	private static final int PINNED_HEADER_GONE = 0;
	private static final int PINNED_HEADER_VISIBLE = 1;
	private static final int PINNED_HEADER_PUSHED_UP = 2;

	public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public PinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		// Scroll callbacks are registered but left empty; header placement is recomputed from
		// onLayout instead.
		setOnScrollListener(this);
	}

	@Override
	public void setSelectionFromTop(int groupPosition, int childPosition) {
		super.setSelectionFromTop(groupPosition, childPosition);
	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		super.setAdapter(adapter);
		pinnedAdapter = (PinnedHeaderAdapter) adapter;
	}

	/**
	 * 点击group时，同步状态 0：收起，1：打开
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// getGroupState is read twice, so a value other than 0 or 1 does nothing; returning true
		// consumes the click so the list's own expand and collapse is skipped.
		if (pinnedAdapter.getGroupState(groupPosition) == 0)

		{
			pinnedAdapter.setGroupExpanded(groupPosition, 1);
			parent.expandGroup(groupPosition);
		} else if (pinnedAdapter.getGroupState(groupPosition) == 1) {

			pinnedAdapter.setGroupExpanded(groupPosition, 0);
			parent.collapseGroup(groupPosition);
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (mHeaderView != null) {
			// Header size is cached here for onLayout and the margin maths in configureHeaderView.
			measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
			headerWidth = mHeaderView.getMeasuredWidth();
			headerHeight = mHeaderView.getMeasuredHeight();
		}
	}

	/**
	 * layout悬浮的头
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		if (isOpenFloatShop) {
			if (OKLog.D) OKLog.d(TAG, " onLayout ---> getFirstVisiblePosition() : " + getFirstVisiblePosition());

			// getExpandableListPosition turns the flat row index into a packed group and child;
			// the child part is -1 when that row is a group row.
			long pos = getExpandableListPosition(getFirstVisiblePosition());
			int groupPos = ExpandableListView.getPackedPositionGroup(pos);
			int childPos = ExpandableListView.getPackedPositionChild(pos);

			if (OKLog.D) OKLog.d(TAG, " onLayout ---> groupPos : " + groupPos);

			// No adapter, or a group row at the top, parks the header fully above the view, from
			// -headerHeight to 0.
			if (pinnedAdapter == null || groupPos < 0 || childPos < 0) {
				if (mHeaderView != null) {
					pinnedState = PINNED_HEADER_GONE;
					mHeaderView.layout(0, -headerHeight, headerWidth, 0);
				}
			} else {
				int newState = 0;
				newState = pinnedAdapter.getPinnedState(groupPos, childPos);

				// The header is laid out at the top only when the adapter's state changes, which
				// avoids relayout on every pass.
				if (mHeaderView != null && newState != pinnedState) {
					pinnedState = newState;
					mHeaderView.layout(0, 0, headerWidth, headerHeight);
				}
			}
			// Runs even when the header was just hidden, so alpha, margins and headerVisible stay
			// in step with the first visible row.
			configureHeaderView(groupPos, childPos, false);
		} else {
			if (mHeaderView != null) {
				pinnedState = PINNED_HEADER_GONE;
				mHeaderView.layout(0, -headerHeight, headerWidth, 0);
			}
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void configureHeaderView(int groupPosition, int childPosition, boolean isForceFresh) {

		if (OKLog.D) {
			OKLog.d(TAG, " Test  configureHeaderView ---> groupPosition : " + groupPosition);
			OKLog.d(TAG, " Test  configureHeaderView ---> childPosition : " + childPosition);
		}

		// Does nothing until a header view, an adapter and at least one group exist.
		if (mHeaderView == null || pinnedAdapter == null || ((ExpandableListAdapter) pinnedAdapter).getGroupCount() == 0) {
			return;
		}

		if (groupPosition < 0) {
			// A negative group still binds group 0 at full alpha with a forced refresh, but marks
			// the header hidden.
			pinnedAdapter.configureHeader(mHeaderView, 0, 0, 0xFF, true);
			headerVisible = false;
			return;
		}

		int state;
		// The adapter must return one of the three PINNED_HEADER constants; any other value
		// matches no case and leaves headerVisible unchanged.
		state = pinnedAdapter.getPinnedState(groupPosition, childPosition);

		Object group = ((ExpandableListAdapter) pinnedAdapter).getGroup(groupPosition);

		if (OKLog.D) {
			OKLog.d(TAG, " Test  configureHeaderView --->  groupPosition : " + groupPosition);
			OKLog.d(TAG, " Test  configureHeaderView --->  state : " + state);
			OKLog.d(TAG, " Test  configureHeaderView --->  group : " + group);
		}
		int alpha;
		switch (state) {
		case PINNED_HEADER_GONE:
			headerVisible = false;
			if (OKLog.D) {
				OKLog.d(TAG, " Test configureHeaderView --->PINNED_HEADER_GONE getTop : " + mHeaderView.getTop());
			}
			break;

		case PINNED_HEADER_VISIBLE:

			if (OKLog.D) {
				OKLog.i(TAG, " Test configureHeaderView --->PINNED_HEADER_VISIBLE getTop : " + mHeaderView.getTop());
			}
			pinnedAdapter.configureHeader(mHeaderView, groupPosition, childPosition, 255, isForceFresh);
			// The header is moved back to the top by margins, not by layout(), so its layout
			// params must be RelativeLayout.LayoutParams or the cast fails.
			if (mHeaderView.getTop() != 0) {
				if (OKLog.D) {
					OKLog.e(TAG, " onLayout --->3 layout : " + 0 + " ");
				}

				RelativeLayout.LayoutParams headerViewMargin = (RelativeLayout.LayoutParams) mHeaderView.getLayoutParams();
				headerViewMargin.topMargin = 0;
				headerViewMargin.bottomMargin = headerHeight;
				requestLayout();
			}

			headerVisible = true;
			break;

		case PINNED_HEADER_PUSHED_UP:
			View firstView = getChildAt(0);
			// bottom = y轴+item.height
			int bottom = firstView.getBottom();
			// This local shadows the field: getHeight is the laid-out height, while
			// this.headerHeight is the measured height used for the margins below.
			int headerHeight = mHeaderView.getHeight();
			// 以下默认为非粘性或者第一个

			int y = 0;

			// 出现粘性
			if (bottom < headerHeight) {
				// The first row's bottom is rising past the header, so the header is offset upward
				// by the overlap and fades in proportion. With a height of 100 and bottom 40, y is
				// -60 and alpha is (100 - 60) * 255 / 100 = 102.
				y = bottom - headerHeight;
				alpha = (headerHeight + y) * 255 / headerHeight;
			} else {
				alpha = 255;
			}

			pinnedAdapter.configureHeader(mHeaderView, groupPosition, childPosition, alpha, isForceFresh);
			int top = mHeaderView.getTop();

			if (OKLog.D) {
				OKLog.i(TAG, " Test configureHeaderView ---> y : " + y);
				OKLog.d(TAG, " Test configureHeaderView ---> top : " + top);
				OKLog.d(TAG, " Test configureHeaderView ---> bottom : " + bottom);
				OKLog.d(TAG, " Test configureHeaderView ---> isForceFresh : " + isForceFresh);
				OKLog.d(TAG, " Test configureHeaderView ---> childPosition : " + childPosition);
				OKLog.d(TAG, " Test configureHeaderView ---> mHeaderViewHeight : " + this.headerHeight);
			}

			// Margins and requestLayout are applied only when the header's top differs from y, so
			// a header already in place causes no further layout pass.
			if (top != y) {
				if (OKLog.D) {
					OKLog.e(TAG, " onLayout --->5 layout : y " + y + " , mHeaderViewHeight : " + this.headerHeight);
				}
				RelativeLayout.LayoutParams headerViewMargin = (RelativeLayout.LayoutParams) mHeaderView.getLayoutParams();
				headerViewMargin.topMargin = y;
				headerViewMargin.bottomMargin = y + this.headerHeight;
				requestLayout();
			}
			if (OKLog.D) {
				OKLog.e(TAG, " onLayout --->5 layout : top " + top + " , mHeaderViewHeight : " + this.headerHeight);
			}
			headerVisible = true;
			break;
		}
	}

	/**
	 * Contract the list needs from its adapter: getPinnedState picks the header mode,
	 * configureHeader binds and fades the header, and the two group-state methods back
	 * onGroupClick with 0 for collapsed and 1 for expanded.
	 */
	public interface PinnedHeaderAdapter {
		/**
		 * Since expandableListView does not support header.so we should config
		 * header manually.
		 * 
		 * @param header
		 *            the pinned header view.
		 * @param childPosition
		 *            may be -1 that means no child is pinned under the
		 *            specified group.
		 * @param alpha
		 *            you can just ignore it, or make some interesting effect
		 *            yourself^_^.
		 */
		void configureHeader(View header, int groupPosition, int childPosition, int alpha, boolean isForceFresh);

		/**
		 * indicate what state should the header be in: PINNED_HEADER_GONE,
		 * PINNED_HEADER_VISIBLE or PINNED_HEADER_PUSHED_UP.
		 */
		int getPinnedState(int groupPosition, int childPosition);

		/**
		 * When a group is expaned or collapsed, we have to record its state.
		 * 
		 * @param flag
		 *            indicates the state: 1 if expanded, 0 if collapsed.
		 */
		void setGroupExpanded(int groupPosition, int flag);

		/**
		 * To handle click, indicate if a specified group is collapsed or
		 * expaned.
		 * 
		 * @return 1 if expanded, otherwise 0.
		 */
		int getGroupState(int groupPosition);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Children are drawn first; the header's visibility is then brought in line with
		// headerVisible and edit mode for the next frame.
		super.dispatchDraw(canvas);

		if (OKLog.D) OKLog.d(TAG, " dispatchDraw ---> mHeaderViewVisible : " + headerVisible);

		if (!headerVisible || isEditStatus) {
			// setVisibility is called only when the value actually changes, since each call may
			// trigger another layout and draw.
			if (mHeaderView != null && mHeaderView.getVisibility() == VISIBLE) {

				mHeaderView.setVisibility(GONE);
			}
		} else {
			if (mHeaderView != null && mHeaderView.getVisibility() == GONE) {
				mHeaderView.setVisibility(VISIBLE);
			}
		}
	}

}

/*
 * Adapts the pull-to-refresh base to AbsListView lists. A pull may start when the first item is
 * visible and may end when the last item is visible. The class registers itself as the list's
 * scroll listener and forwards events to any listener given through setOnScrollListener. When
 * scrolling goes idle with the last item visible, OnLastItemVisibleListener fires. Both checks
 * treat a null or empty adapter as being at the edge.
 */
package com.weltetia.common.model.verticalpulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;

import com.weltetia.corelib.utils.Log;

public abstract class SimpleVerticalPullToRefreshAdapterViewBase<T extends AbsListView> extends
		SimpleVerticalPullToRefreshBase<T> implements AbsListView.OnScrollListener {

	private AbsListView.OnScrollListener mOnScrollListener;
	private OnLastItemVisibleListener onLastItemListener;

	/**
	 * The list itself always reports to this object; the stored listener only receives forwarded
	 * calls.
	 */
	public final void setOnScrollListener(AbsListView.OnScrollListener listener) {
		mOnScrollListener = listener;
	}

	public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
		onLastItemListener = listener;
	}

	public SimpleVerticalPullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
		this(context, attrs, null);
	}

	public SimpleVerticalPullToRefreshAdapterViewBase(Context context, AttributeSet attrs, LoadingLayouts loadings) {
		super(context, attrs, loadings);
		// This registration is what feeds onScrollStateChanged and therefore the last-item
		// callback.
		if (mRefreshableView != null) {
			mRefreshableView.setOnScrollListener(this);
		}
	}

	@Override
	protected boolean isReadyForPullEnd() {
		return isLastItemVisible();
	}

	@Override
	protected boolean isReadyForPullStart() {
		return isFirstItemVisible();
	}

	public interface OnLastItemVisibleListener {

		public void onLastItemVisible();
	}

	@Override
	public void onScrollStateChanged(final AbsListView view, final int scrollState) {
		// Firing only on idle reports the end once, after a fling settles, rather than on every
		// scroll frame.
		if (AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState) {
			if (onLastItemListener != null && isLastItemVisible()) {
				onLastItemListener.onLastItemVisible();
			}
		}

		if (null != mOnScrollListener) {
			mOnScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
			final int totalItemCount) {

		if (Log.D) {
			Log.d("SimpleVerticalPullToRefreshBase", "First Visible: " + firstVisibleItem + ". Visible Count: " + visibleItemCount
					+ ". Total Items:" + totalItemCount);
		}

		if (null != mOnScrollListener) {
			mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	private boolean isFirstItemVisible() {

		final Adapter adapter = mRefreshableView.getAdapter();

		if (null == adapter || adapter.isEmpty()) {
			if (Log.D) {
				Log.d("SimpleVerticalPullToRefreshBase", "isFirstItemVisible. Empty View.");
			}
			return true;

		} else {
			// Positions 0 and 1 both qualify. It returns true when the first child's top is at or
			// below the list's own top value.
			if (mRefreshableView.getFirstVisiblePosition() <= 1) {
				final View firstVisibleChild = mRefreshableView.getChildAt(0);
				if (firstVisibleChild != null) {
					return firstVisibleChild.getTop() >= mRefreshableView.getTop();
				}
			}
		}

		return false;
	}

	private boolean isLastItemVisible() {
		final Adapter adapter = mRefreshableView.getAdapter();
		if (null == adapter || adapter.isEmpty()) {
			if (Log.D) {
                Log.d("SimpleVerticalPullToRefreshBase", "isLastItemVisible. Empty View.");
            }
			return true;
		}

		final int lastItemPosition = mRefreshableView.getCount() - 1;
		final int lastVisiblePosition = mRefreshableView.getLastVisiblePosition();
		if (Log.D) {
            Log.d("SimpleVerticalPullToRefreshBase", "isLastItemVisible. Last Item Position: " + lastItemPosition + " Last Visible Pos: "
                    + lastVisiblePosition);
        }

		// With 20 items, lastItemPosition is 19, so a last visible position of 18 or 19 qualifies.
		// If first visible is 12 and last visible is 18, childIndex 6 is checked against the
		// list's bottom.
		if (lastVisiblePosition >= lastItemPosition - 1) {
			final int childIndex = lastVisiblePosition - mRefreshableView.getFirstVisiblePosition();
			final View lastVisibleChild = mRefreshableView.getChildAt(childIndex);
			if (lastVisibleChild != null) {
				return lastVisibleChild.getBottom() <= mRefreshableView.getBottom();
			}
		}

		return false;
	}
}

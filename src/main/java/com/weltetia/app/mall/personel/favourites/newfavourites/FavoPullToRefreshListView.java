/*
 * Extends ListView with a footer whose visibility follows a load-more state, and fires a load-more
 * request when scrolling stops near the end. The list is its own scroll listener: onScroll records
 * whether the end is in view, and onScrollStateChanged asks the helper to load more once scrolling
 * goes idle there. Both callbacks are also forwarded to an optional external listener. The footer
 * must be set with setFooterView before any state change has an effect.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.ILoadMore;
import com.handmark.pulltorefresh.library.LoadMoreListener;
import com.handmark.pulltorefresh.library.internal.IListViewLoadMore;

public class FavoPullToRefreshListView extends ListView implements
		AbsListView.OnScrollListener, ILoadMore, IListViewLoadMore {

	private View footerView;
	private OnScrollListener scrollListener;
	private boolean isAtBottom;
	int footerState;
	LoadMoreListener loadMoreListener;
	private LoadMoreHelper loadMoreHelper;

	public FavoPullToRefreshListView(Context context) {
		this(context, null);
	}

	public FavoPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Registering itself means any outside listener must go through setExternalScrollListener,
		// or it would replace this detection.
		setOnScrollListener(this);
		footerState = FooterState.IDLE;
		loadMoreHelper = new ScrollLoadMoreListener(this);
	}

	// Add footer to the list-view.
	public final void setFooterView(View v) {
		footerView = v;
		// A null data object and isSelectable false keep the footer from acting as a clickable
		// list item.
		addFooterView(footerView,
				null, false);
	}

	public final void setFooterState(int state) {
		if (footerView == null) {
			return;
		}
		// The state is kept only when a footer exists, and it is used as a 1-based index into
		// FooterStateMapping.cases, so a value below 1 or past the array's length throws.
		footerState = state;
		// the footer is only shown for the last mapped state
		switch (FooterStateMapping.cases[state - 1]) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			footerView
					.setVisibility(View.GONE);
			break;
		case 6:
			footerView.setVisibility(View.VISIBLE);
			break;
		}
	}

	public final void removeFooter() {
		if (footerView == null) {
			return;
		}
		removeFooterView(footerView);
	}

	public final void restoreFooter() {
		// Re-adds the footer only when no footer view is present, so calling this twice does not
		// add it twice.
		if (getFooterViewsCount() == 0) {
			addFooterView(footerView, null, false);
		}
	}

	@Override
	public void setReachEndInvisible() {
		setFooterState(FooterState.REACH_END_INVISIBLE);
	}

	@Override
	public void resetFooter() {
		setFooterState(FooterState.IDLE);
	}

	@Override
	public void setLoadingMoreSucceed() {
		setFooterState(FooterState.LOADING_SUCCEED);
	}

	@Override
	public void setLoadingMoreFailed() {
		setFooterState(FooterState.LOADING_FAILED);
	}

	@Override
	public void setReachEnd() {
		setFooterState(FooterState.REACH_END);
	}

	@Override
	public void setOnLoadMoreListener(LoadMoreListener listener) {
		loadMoreListener = listener;
	}

	public final void setExternalScrollListener(OnScrollListener listener) {
		scrollListener = listener;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		if (loadMoreHelper != null) {
			// Counts the list as at the bottom when the last or next-to-last row shows: with 20
			// rows, first 15 and 4 visible, 15 + 4 = 19 ≥ 19 gives true, while an empty list never
			// does.
			if ((totalItemCount > 0)
					&& (firstVisibleItem + visibleItemCount >= -1 + totalItemCount)) {
				isAtBottom = true;
			} else {
				isAtBottom = false;
			}
		}
		if (this.scrollListener != null) {
			this.scrollListener.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loading waits for the fling to end, so one scroll that reaches the bottom asks for more
		// once, not on every onScroll.
		if ((scrollState == OnScrollListener.SCROLL_STATE_IDLE) && (loadMoreHelper != null) && isAtBottom) {
			loadMoreHelper.loadMore();
		}
		if (this.scrollListener != null) {
			this.scrollListener.onScrollStateChanged(view,
					scrollState);
		}
	}

}

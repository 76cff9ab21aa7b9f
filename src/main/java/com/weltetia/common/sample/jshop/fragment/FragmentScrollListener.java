/*
 * Scroll listener shared with FollowPageLoader. It tracks the drag start position in the fragment,
 * toggles the back-to-top button, and offsets the list while a request is pending. It slides the
 * top layout in or out depending on the scroll direction. The fragment's hasMore,
 * currentFirstItem, isRequesting and isScrolling fields carry its state between callbacks.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.weltetia.corelib.utils.Log;

final class FragmentScrollListener implements AbsListView.OnScrollListener {
	final JShopMyFragment fragment;
	FragmentScrollListener(JShopMyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING/*手指离开之后快速滚动*/:
			// hasMore is true only while a finger drags. The next onScroll uses it to record a
			// single baseline position.
			fragment.hasMore = false;
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE/*停止滚动*/:
			fragment.hasMore = false;
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL/*手指正在滚动*/:
			fragment.hasMore = true;
			break;
		}
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
								int totalItemCount) {
		// Records the first visible item once per drag as the baseline for the direction checks
		// below, then clears the flag.
		if (fragment.hasMore) {
			fragment.currentFirstItem = firstVisibleItem;
			fragment.hasMore = false;
		}
        Log.d("JShopMyFragment", "firstVisibleItem == " + firstVisibleItem);
		//set返回顶部按钮显示和隐藏
		if (fragment.currentPage == 1) {
			if (null != fragment.homeToTopView) {
				// The back-to-top button appears once more than 12 items have scrolled past the
				// top, and is hidden otherwise.
				if (firstVisibleItem > 12) {
					fragment.homeToTopView.setVisibility(View.VISIBLE);
				} else {
					fragment.homeToTopView.setVisibility(View.INVISIBLE);
				}
			}
			
			//(最后一条item完全显示时&正在刷新时)的时候滚动到底部&距离为getHeight
			if (firstVisibleItem + visibleItemCount == fragment.shopListView.getCount() && fragment.isRequesting) {// 滚动到底部
				// When the last item is reached while a request is pending, the list is scrolled
				// by the loading layout's height (0 if the layout is absent). This happens only if
				// more than one item has scrolled past.
				int height;
				if (fragment.loadingLayout != null) {
					height = fragment.loadingLayout.getHeight();
				} else {
					height = 0;
				}
				Log.d("#########", "onScrollStateChanged , height == " + height);
				if (firstVisibleItem > 1) {// 当前有显示其它的item
					fragment.shopListView.scrollTo(0, -height);
				}
			}
			// Cleared on every page-1 scroll, so the offset above applies at most once per
			// request.
			fragment.isRequesting = false;
		}
		// getChildAt indexes visible children. In the branch that uses it, firstVisibleItem is 0,
		// so this is the first child.
		View firstChildItemView = view.getChildAt(firstVisibleItem);
		if (firstVisibleItem == 0) {// 如果是第一个条目
			if (firstVisibleItem == 0 && firstChildItemView != null && firstChildItemView.getTop() == 0) {// 到顶部
				fragment.isScrolling = false;
			}
			if (!fragment.isScrolling) {
				JShopMyFragment.updateTopLayoutPosition(fragment, view, firstChildItemView);
			}
		} else {
			// Compares with the drag baseline. For example, a baseline of 5 and a current value of
			// 3 slides the top layout to 0 (shown). A current value of 7 slides it to
			// -topLayoutHeight (hidden).
			if (firstVisibleItem < fragment.currentFirstItem) {// 向下滚动
				fragment.startAnimation2(0);
                fragment.isScrolling = true;
			} else if (firstVisibleItem > fragment.currentFirstItem) {// 向上滚动
				fragment.startAnimation2(-fragment.topLayoutHeight);
                fragment.isScrolling = false;
			}
		}
	}
}

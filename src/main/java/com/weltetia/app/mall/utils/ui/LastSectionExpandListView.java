/*
 * Keeps a scroll position for a pull-to-refresh pinned expandable list so the list can be put back
 * where it was. rollBackPosition records the first visible item and that row's top offset. The
 * setters can also set these values directly. onResume applies both to the inner list. The scroll
 * listener installed in the constructor is built around this view.
 */
package com.weltetia.app.mall.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.weltetia.app.util.image.JDPauseOnScrollListener;
import com.weltetia.common.cart.PinnedHeaderExpandableListView;
import com.weltetia.common.cart.PullToRefreshPinnedExpandableListView;
import com.weltetia.corelib.utils.Log;

public class LastSectionExpandListView extends PullToRefreshPinnedExpandableListView {

	private static final String TAG = "LastSectionExpandListVi";
	private int scrollPos;
	private int scrollTop;
	OnListScrollListener listScroolLisner;
	int curScrollState;

	public LastSectionExpandListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// This view is handed to the state listener, which can therefore reach package-private
		// members such as rollBackPosition, listScroolLisner and curScrollState.
		ExpandListScrollListener scrollStateListener = new ExpandListScrollListener(this);
		this.setOnScrollListener(new JDPauseOnScrollListener(true,true,scrollStateListener));
	}
	
	public void onResume() {
		// The restore only runs when the refreshable inner view is a
		// PinnedHeaderExpandableListView; otherwise the saved values are left unused.
		if (this.getRefreshableView() != null && this.getRefreshableView() instanceof PinnedHeaderExpandableListView) {
			if(Log.D){
				Log.d("ShoppingCartNewActivity", " onResume-->> scrollPos : " + scrollPos);
				Log.d("ShoppingCartNewActivity", " onResume-->> scrollTop : " + scrollTop);
			}
			// Places item scrollPos scrollTop pixels below the list's top. A first row whose top
			// was at -30 comes back with the same 30 px hidden.
			getRefreshableView().setSelectionFromTop(scrollPos, scrollTop);
		}
	}

	/**
	 * scrollPos changes only when scrolling comes to rest, while scrollTop is refreshed on every
	 * call in any state. An empty adapter leaves both unchanged, and a missing first child gives
	 * 0.
	 */
	final void rollBackPosition(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			scrollPos = view.getFirstVisiblePosition();
		}
		if (view.getAdapter().getCount() > 0) {
			View firstChild = view.getChildAt(0);
			scrollTop = firstChild == null ? 0 : firstChild.getTop();
		}
	}

	public void setScrollPos(int scrollPos) {
		this.scrollPos = scrollPos;
	}

	public void setScrollTop(int scrollTop) {
		this.scrollTop = scrollTop;
	}
	
	public void setListScroolLisner(OnListScrollListener listScroolLisner) {
		this.listScroolLisner = listScroolLisner;
	}


	/**
	 * 监听列表滚动状态
	 */
	public static interface OnListScrollListener{
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

		public void onScrollStateChanged(AbsListView view, int scrollState);
	}

}

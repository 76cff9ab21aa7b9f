/*
 * Pull-to-refresh list that remembers its scroll position as scrolling changes state and restores
 * it when its owner calls onResume. A nested RefreshScrollListener feeds each scroll-state change
 * into rollBackPosition, which stores the first visible position and the top offset of the first
 * child.
 */
package com.weltetia.app.mall.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weltetia.app.util.image.JDPauseOnScrollListener;

public class LastSectionRefreshListView extends PullToRefreshListView {
    /**
     * First visible adapter position, updated only when scrolling goes idle.
     */
    private int scrollPos;
    /**
     * Pixel top of the first visible child, updated on every scroll-state change; it is 0 when
     * there is no child.
     */
    private int scrollTop;

    public LastSectionRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        boolean pauseOnScroll = true;
        boolean pauseOnFling = true;
        RefreshScrollListener refreshScrollListener = new RefreshScrollListener(this);
        JDPauseOnScrollListener listener = new JDPauseOnScrollListener(pauseOnScroll, pauseOnFling, refreshScrollListener);
        setOnScrollListener(listener);
        // replaces the listener set above with the position-recording one
        setOnScrollListener(refreshScrollListener);

    }

    public void onResume() {
        if (getRefreshableView() != null) {
            if (getRefreshableView() instanceof ListView) {
                // Example: scrollPos 12 and scrollTop -40 put item 12 forty pixels above the
                // list's top edge, as it was before; nothing is restored unless the refreshable
                // view is a ListView.
                getRefreshableView().setSelectionFromTop(scrollPos, scrollTop);
            }
        }
    }

    final void rollBackPosition(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            scrollPos = view.getFirstVisiblePosition();
        }
        // An empty adapter leaves the previous offset in place.
        if (view.getAdapter().getCount() > 0) {
            final View c = view.getChildAt(0);
            scrollTop = c == null ? 0 : c.getTop();
        }
    }

    public static class RefreshScrollListener implements AbsListView.OnScrollListener {
        /**
         * Holds a strong reference to the list; onScroll does nothing, so only state changes are
         * recorded.
         */
        LastSectionRefreshListView shoppingCartLastSectionRefreshListView;

        public RefreshScrollListener(LastSectionRefreshListView refreshListView) {
            shoppingCartLastSectionRefreshListView = refreshListView;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            shoppingCartLastSectionRefreshListView.rollBackPosition(view, scrollState);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    }

}

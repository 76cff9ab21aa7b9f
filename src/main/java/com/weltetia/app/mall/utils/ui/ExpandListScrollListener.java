/*
 * Forwards every scroll event to the list's optional outer listener first, then does the list's
 * own work. A state change asks the list to roll back its position and records the new state.
 * While the floating header is enabled, each scroll maps the first visible flat row to a group and
 * child and reconfigures the pinned header. onScroll reads the state recorded in
 * onScrollStateChanged.
 */
package com.weltetia.app.mall.utils.ui;

import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.weltetia.common.cart.PinnedHeaderExpandableListView;
import com.weltetia.corelib.utils.Log;

class ExpandListScrollListener implements AbsListView.OnScrollListener {
    final LastSectionExpandListView listView;

    ExpandListScrollListener(LastSectionExpandListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (listView.listScroolLisner != null) {
            listView.listScroolLisner.onScrollStateChanged(view, scrollState);
        }

        // curScrollState still holds the previous state while rollBackPosition runs, because it is
        // updated only afterwards.
        listView.rollBackPosition(view, scrollState);
        listView.curScrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        if (listView.listScroolLisner != null) {
            listView.listScroolLisner.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (((PinnedHeaderExpandableListView) listView.getRefreshableView()).isOpenFloatShop) {
            // The flat row index becomes one packed long holding group and child; for a group
            // header row the child part comes back as -1.
            long pos = listView.getRefreshableView()
                    .getExpandableListPosition(firstVisibleItem);
            int groupPosition = ExpandableListView.getPackedPositionGroup(pos);
            int childPosition = ExpandableListView.getPackedPositionChild(pos);
            if (Log.D) {
                Log.d("LastSectionExpandListVi", " onScroll ---> groupPosition : "
                        + groupPosition);

                Log.d("LastSectionExpandListVi", " onScroll ---> childPosition : "
                        + childPosition);
            }
            // The header is only reconfigured while a scroll is in progress; in the idle state it
            // is left where it is.
            if (listView.curScrollState != SCROLL_STATE_IDLE) {
                listView.getRefreshableView().configureHeaderView(groupPosition, childPosition, false);
            }
        }
    }
}

/*
 * Scroll listener for the search list that drops focus from the search input whenever the list
 * scrolls. It posts a ClearFocusRunnable to the activity on every onScroll call and ignores
 * scroll-state changes.
 */
package com.weltetia.common.sample;

import android.widget.AbsListView;

import com.weltetia.corelib.utils.Log;

class SearchScrollListener implements AbsListView.OnScrollListener
{
    final JshopSearchListActivity activity;
    
    SearchScrollListener(final JshopSearchListActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        Log.d("JshopSearchListActivity", "onScroll toTopView = ");
        this.activity.post(new ClearFocusRunnable(this));
    }
    
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
    }
}

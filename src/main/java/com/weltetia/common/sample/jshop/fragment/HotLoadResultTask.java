/*
 * Applies one parsed page of hot activities to the fragment's views. It first shows the list and
 * hides the no-data area, then falls back to the no-content view only when the first page comes
 * back empty.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

final class HotLoadResultTask implements Runnable {
    final HotPageLoader loader;
    final ArrayList list;
    final JSONObjectProxy response;
    
    HotLoadResultTask(HotPageLoader loader, ArrayList list, JSONObjectProxy response) {
        this.loader = loader;
        this.list = list;
        this.response = response;
    }
    
    @Override
    public final void run() {
        // The list is shown by default and hidden again below only in the empty first-page case.
        loader.fragment.mNoDataView.setVisibility(View.GONE);
        loader.fragment.pullToRefreshListView.setVisibility(View.VISIBLE);
        loader.fragment.scrollToTopAfterRefresh();
        // On a later page an empty result keeps the list visible, because earlier pages are still
        // displayed.
        if ((list.size() > 0)
                || (loader.getPageNum().intValue() > 1)) {
            if (list.size() > 0) {
                if (loader.getPageNum().intValue() <= 1) {
                    // Only a non-empty first page schedules showUpdateInfo, with a 100 delay
                    // passed to post. Later pages never trigger it.
                    loader.fragment.post(new HotDelayedUpdateTask(this), 100);
                }
            }
        } else {
            // Reached only when the list is empty and the page number is 1 or less.
            loader.fragment.mNoDataView.setVisibility(View.VISIBLE);
            loader.fragment.pullToRefreshListView.setVisibility(View.GONE);
            loader.fragment.showNoContentView();
        }
    }
}

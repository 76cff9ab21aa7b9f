/*
 * Calls EvaluateCenterActivity.updateStickyTabVisibility on every onScroll callback, whatever the
 * visible positions, and ignores scroll state changes.
 */
package com.weltetia.app.mall.coo.comment;

import android.widget.AbsListView;

final class TabScrollListener implements AbsListView.OnScrollListener {

    final EvaluateCenterActivity activity;

    TabScrollListener(EvaluateCenterActivity activity) {

        this.activity = activity;
    }


    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // This runs on every scroll callback, not once per gesture, so the called method is
        // invoked very often.
        EvaluateCenterActivity.updateStickyTabVisibility(activity);
    }

}

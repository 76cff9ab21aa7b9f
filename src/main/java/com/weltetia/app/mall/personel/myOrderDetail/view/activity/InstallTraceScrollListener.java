/*
 * Scroll listener for the install trace list that shows the back-to-top view once the first
 * visible row index passes 6 and hides it otherwise.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.view.View;
import android.widget.AbsListView;

final class InstallTraceScrollListener implements AbsListView.OnScrollListener {
    
    final InstallTraceActivity activity;

    InstallTraceScrollListener(InstallTraceActivity activity) {
        this.activity = activity;
    }

    /**
     * State changes are ignored; the view's visibility depends only on the position reported by
     * onScroll.
     */
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, firstVisibleItem 6 keeps the view gone and 7 makes it visible. It is set on
        // every scroll callback, so it hides again as soon as the list scrolls back up.
        if (firstVisibleItem > 6) {
            activity.backToTopView.setVisibility(View.VISIBLE);
        } else {
            activity.backToTopView.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows the snap-to-top button while the selected tab's list is scrolled away from its first item,
 * and hides it otherwise.
 */
package com.weltetia.app.mall.select;

import android.view.View;
import android.widget.AbsListView;

/**
 * 列表滚动监听器
 */
final class ListScrollListener implements AbsListView.OnScrollListener {
    final RecommendActivity activity;

    ListScrollListener(RecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The check uses the selected tab's list, not the view passed in, so the button follows
        // the page that is on screen.
        int checkedId = activity.getCheckedTabIndex();
        InnerListView innerList = (InnerListView) activity.innerListViews.get(checkedId);
        if (innerList.isFirstItemOnTop()) {
            activity.snapToTopView.setVisibility(View.INVISIBLE);

        } else {
            activity.snapToTopView.setVisibility(View.VISIBLE);

        }
    }
}

/*
 * Runs as a posted task and toggles the snap-to-top view for the checked tab's list.
 */
package com.weltetia.app.mall.select;

import android.view.View;

/**
 * 分页列表滚动后：当前页签的列表离开第一项时显示回到顶部
 */
final class PageScrollCallback implements Runnable {
    final RecommendActivity activity;

    PageScrollCallback(RecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Assumes innerListViews holds an InnerListView at every tab index; the cast fails
        // otherwise.
        InnerListView innerList = (InnerListView) activity.innerListViews.get(activity.getCheckedTabIndex());
        activity.snapToTopView.setVisibility(innerList.isFirstItemOnTop() ? View.INVISIBLE : View.VISIBLE);
    }
}

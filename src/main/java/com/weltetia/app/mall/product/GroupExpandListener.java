/*
 * Collapses the previously recorded group when a different group expands, and schedules
 * ScrollToTopRunnable. Then records the newly expanded group in the adapter's expandedGroup.
 */
package com.weltetia.app.mall.product;

import android.widget.ExpandableListView;

final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    final CategoryFilterLayout filterLayout;

    GroupExpandListener(CategoryFilterLayout filterLayout) {
        this.filterLayout = filterLayout;
    }

    @Override
    public final void onGroupExpand(int groupPosition) {
        int lastExpandedGroup = filterLayout.categoryAdapter.expandedGroup;
        // A value of -1 means nothing is recorded yet, as on the first expansion.
        if (lastExpandedGroup != -1 && lastExpandedGroup != groupPosition) {
            filterLayout.expandableListView.collapseGroup(lastExpandedGroup);
            filterLayout.fragment.post(new ScrollToTopRunnable(this), 100);
        }
        filterLayout.categoryAdapter.expandedGroup = groupPosition;
    }

}

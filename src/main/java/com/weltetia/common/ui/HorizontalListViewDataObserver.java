/*
 * Passes adapter data-set notifications to a HorizontalListView by setting its package-visible
 * flags, clearing any pressed child, and then asking the view to redraw and lay out again.
 */
package com.weltetia.common.ui;

import android.database.DataSetObserver;

/**
 * A data set observer to observe data changes and update the display accordingly
 */
 class HorizontalListViewDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    HorizontalListViewDataObserver(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        listView.mDataChanged = true;
        listView.mHasNotifiedRunningLowOnData = false;
        listView.unpressTouchedChild();
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        listView.mHasNotifiedRunningLowOnData = false;
        listView.unpressTouchedChild();
        // Unlike onChanged, an invalidated data set is handled by reset() instead of by marking
        // mDataChanged.
        listView.reset();
        listView.invalidate();
        listView.requestLayout();
    }

}

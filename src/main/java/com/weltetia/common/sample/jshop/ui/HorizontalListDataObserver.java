/*
 * Keeps the horizontal list in step with its adapter. Both callbacks clear the running-low notice
 * flag and unpress the touched child. A change marks the data changed and an invalidation resets
 * the view, then both redraw and relayout.
 */
package com.weltetia.common.sample.jshop.ui;

import android.database.DataSetObserver;

class HorizontalListDataObserver extends DataSetObserver {
    final JshopHorizontalListView listView;
    HorizontalListDataObserver(JshopHorizontalListView listView){this.listView = listView;}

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
        listView.reset();
        listView.invalidate();
        listView.requestLayout();
    }
}

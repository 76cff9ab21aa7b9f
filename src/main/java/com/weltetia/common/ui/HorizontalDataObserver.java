/*
 * Adapter observer for HorizontalListView. onChanged flags the data as changed, while
 * onInvalidated resets the view. Both clear the running-low flag, unpress the touched child, and
 * request a redraw and a new layout.
 */
package com.weltetia.common.ui;

import android.database.DataSetObserver;

final class HorizontalDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    HorizontalDataObserver(HorizontalListView listView) {
		super();
		this.listView = listView;
	}

	@Override
    public final void onChanged() {
        listView.mDataChanged = true;

        // Clearing this flag lets the running-low-on-data notice fire again for the new data.
        listView.mHasNotifiedRunningLowOnData = false;
        listView.unpressTouchedChild();

        listView.invalidate();
        listView.requestLayout(); // request for another onLayout()
    }

    @Override
    public final void onInvalidated() {
        // Clear all layout records and recompute the layout
        listView.mHasNotifiedRunningLowOnData = false;
        listView.unpressTouchedChild();

        // Unlike onChanged, which only flags the data as changed, this discards the view's layout
        // state.
        listView.reset();
        listView.invalidate();
        listView.requestLayout(); // request for another onLayout()
    }

}

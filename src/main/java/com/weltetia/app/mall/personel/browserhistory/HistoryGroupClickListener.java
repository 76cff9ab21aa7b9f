/*
 * Consumes every group header click by returning true. ExpandableListView therefore never runs its
 * default expand or collapse when a date header is tapped.
 */
package com.weltetia.app.mall.personel.browserhistory;

import android.view.View;
import android.widget.ExpandableListView;

final class HistoryGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final HistoryListActivity activity;

    HistoryGroupClickListener(HistoryListActivity activity) {
        this.activity = activity;
    }

    public final boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        return true;
    }
}

/*
 * Handles a long press on a history row. It stores that entry in the hotword view, reports a
 * Search_History_Press event and opens jdSingleDialog, whose delete button then acts on the stored
 * entry.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class HistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final SearchHotwordView hotwordView;

    HistoryItemLongClickListener(SearchHotwordView searchHotwordView) {
        hotwordView = searchHotwordView;
    }

    @Override // android.widget.AdapterView.OnItemLongClickListener
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int historysCount = hotwordView.historyList.size();
        try {
            // An out-of-range position returns false and leaves the long press unconsumed.
            if (historysCount <= position) {
                return false;
            }
            // The entry must be stored before the dialog shows, because the delete listener reads
            // history when its button is tapped.
            hotwordView.history = hotwordView.historyList.get(position);
            JDMtaUtils.sendCommonData(hotwordView.context, "Search_History_Press", "", "", hotwordView.context, TextUtils.isEmpty(hotwordView.channalName) ? "null" : hotwordView.channalName, ProductListActivity.class, "");
            // With no dialog, the press still counts as handled, and history stays set to the
            // chosen entry.
            if (hotwordView.jdSingleDialog == null) {
                return true;
            }
            hotwordView.jdSingleDialog.show();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}

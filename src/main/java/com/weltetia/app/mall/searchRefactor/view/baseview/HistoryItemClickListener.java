/*
 * Forwards a tap on a history row to the hotword listener, together with the matching history
 * entry and its position.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;
import android.widget.AdapterView;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final SearchHotwordView hotwordView;

    HistoryItemClickListener(SearchHotwordView searchHotwordView) {
        hotwordView = searchHotwordView;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Positions at or past the end of historyList are ignored. Exceptions thrown by the
        // listener are printed rather than passed up to the list view.
        if (hotwordView.historyList.size() > i) {
            try {
                hotwordView.listener.onHistoryItemClick(hotwordView.historyList.get(i), i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

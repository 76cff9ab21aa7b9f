/*
 * Clears the order search history on tap: it deletes every stored entry, empties the activity's
 * in-memory list, refreshes the history adapter, reports a tracking event and hides the history
 * panel.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.common.database.table.OrderSearchHistoryTable;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ClearHistoryClickListener implements android.view.View.OnClickListener {
	final OrderSearchActivity activity;

	ClearHistoryClickListener(OrderSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Storage and the in-memory list are both cleared before the adapter is notified, so the
		// list it redraws is empty.
		OrderSearchHistoryTable.deleteAllHistory();
		activity.searchHistories.clear();
		activity.historyAdapter.notifyDataSetChanged();
		JDMtaUtils.sendCommonData(activity.getThisActivity(),
				"OrderListSearch_ClearSearch", "", "",
				activity.getThisActivity().getClass().getName(), "", "", "",
				"OrderCenter_Search", "");

		activity.hideHistoryLayout();
	}
}

/*
 * Turns a tap on a search-history row into a new search. The row's word is copied into the search
 * box, the activity's submit path runs, and a tracking event is sent.
 */
package com.weltetia.app.mall.personel;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.entity.show.OrderSearchHistory;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final OrderSearchActivity activity;

	HistoryItemClickListener(OrderSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1,
			int arg2, long arg3) {
		// 选择历史后自动填充输入框，并执行搜索请求
		OrderSearchHistory history;
		// A null history list, or a position at or past its size, is ignored, so the tap does
		// nothing.
		if (activity.searchHistories != null && arg2 < activity.searchHistories.size()) {
			history = activity.searchHistories.get(arg2);
			activity.searchText.setText(history.getWord());
			OrderSearchActivity.submitSearch(activity);
			JDMtaUtils.sendCommonData(activity.getThisActivity(),
					"OrderListSearch_SearchHistory", "", "",
					activity.getThisActivity().getClass().getName(), "",
					"", "", "OrderCenter_Search", "");
		}
	}
}

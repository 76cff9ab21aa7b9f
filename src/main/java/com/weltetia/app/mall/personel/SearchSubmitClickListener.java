/*
 * Search button handler. It reports a tracking event with the typed query only when the box is not
 * empty. It then always calls submitSearch, so an empty query reaches it too.
 */
package com.weltetia.app.mall.personel;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class SearchSubmitClickListener implements android.view.View.OnClickListener {
	final OrderSearchActivity activity;

	SearchSubmitClickListener(OrderSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String string = activity.searchText.getText().toString();
		if (!TextUtils.isEmpty(string)) {
			// 上报搜索点击
			JDMtaUtils.sendCommonData(activity.getThisActivity(),
					"OrderListSearch_Searchthi", string, "",
					activity.getThisActivity().getClass().getName(), "",
					"", "", "OrderCenter_Search", "");
		}
		OrderSearchActivity.submitSearch(activity);
	}
}

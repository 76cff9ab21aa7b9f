package com.weltetia.common.gamecharge;

import android.view.View;
import android.widget.AdapterView;

/**
 * A row of the QQ tab's account list picks that account.
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
	private final QBChargeFragment fragment;

	ItemClickListener(QBChargeFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.accountSelectListener.onSuggestionSelected((String) parent.getItemAtPosition(position));
	}
}

/*
 * Empties the history in two places before hiding it: the fragment's clearHistoryPhones call and
 * its in-memory list.
 */
package com.weltetia.common.phonecharge;

import android.view.View;

/**
 * Clears the flow tab's number history.
 */
final class DeleteClickListener implements View.OnClickListener {
	private final PhoneChargeFlowFragment fragment;

	DeleteClickListener(PhoneChargeFlowFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.clearHistoryPhones();
		// Besides clearHistoryPhones, the in-memory list is cleared and the adapter notified, so
		// the rows and the list agree.
		fragment.historyPhones.clear();
		fragment.historyAdapter.notifyDataSetChanged();
		fragment.hideHistoryList();
	}
}

package com.weltetia.common.phonecharge;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

/**
 * Opens the contacts to pick the number to charge; the pick comes back to the charge page (request
 * 1), which hands it to the flow tab.
 */
final class SelectContactClickListener implements View.OnClickListener {
	private final PhoneChargeFlowFragment fragment;

	SelectContactClickListener(PhoneChargeFlowFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.hideHistoryList();
		try {
			fragment.activity.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 1);
		} catch (Exception e) {
			android.widget.Toast.makeText(fragment.activity, "未开通读取联系人权限，请先开通权限", android.widget.Toast.LENGTH_SHORT).show();
		}
	}
}

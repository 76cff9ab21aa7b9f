package com.weltetia.app.mall.settlement.view.adapters;

import android.app.Dialog;

import com.weltetia.common.entity.SelfPickDetails;

class ShowDialogTask implements Runnable {
	final SelfPickAdapter adapter;
	final SelfPickDetails details;

	ShowDialogTask(SelfPickAdapter adapter,SelfPickDetails details) {
		this.adapter = adapter;
		this.details = details;
	}

	@Override
	public void run() {
		// createDetailsDialog throws on a null activity or null details. showDetailsDialog checks
		// both before posting. It returns null when the details view cannot be built.
		Dialog dialog = adapter.createDetailsDialog(adapter.activity, details);
		if (dialog == null) {
			return;
		}
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
}

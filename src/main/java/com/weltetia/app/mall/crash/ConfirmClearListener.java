/*
 * Confirm action of the clear dialog: it deletes all stored records, loads the now-current list
 * into the adapter, and sends message 1 so the handler closes the dialog and redraws.
 */
package com.weltetia.app.mall.crash;

import android.view.View;

import java.util.List;

class ConfirmClearListener implements View.OnClickListener {
	final ShowClearDialogListener parentListener;

	ConfirmClearListener(ShowClearDialogListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onClick(View v) {
		


		CallOnTimeDao.clearRecords();
		List<CallOnTimeRecord> items = CallOnTimeDao.loadRecords();
		parentListener.activity.adapter.setData(items);

		parentListener.activity.handler.sendEmptyMessage(1);
	}

}

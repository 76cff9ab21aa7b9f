/*
 * Refreshes the records screen on the handler's thread. Message code 1 closes the clear dialog if
 * it is showing, then rebinds the list adapter and redraws it; other codes do nothing.
 */
package com.weltetia.app.mall.crash;

import android.os.Handler;
import android.os.Message;

class ActivityHandler extends Handler {
	final JDCallOnTimeActivity activity;

	ActivityHandler(JDCallOnTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (activity.dialog != null && activity.dialog.isShowing()) {
				activity.dialog.dismiss();
			}

			activity.mListView.setAdapter(activity.adapter);
			activity.adapter.notifyDataSetChanged();

			break;

		default:
			break;
		}

		super.handleMessage(msg);
	}
}

/*
 * Handles message 1 on the handler's thread: it dismisses the activity's dialog if it is showing,
 * attaches the adapter to the list and redraws it.
 */
package com.weltetia.app.mall.crash;

import android.os.Handler;
import android.os.Message;

final class CallOnTimeHandler extends Handler {
	final JDCallOnTimeActivity activity;

	CallOnTimeHandler(JDCallOnTimeActivity act) {
		activity = act;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		// LoadRecordsTask posts setData on this handler before sending 1, so the new data is
		// already set when this case runs.
		case 1:
			if (activity.dialog != null && activity.dialog.isShowing()){
				activity.dialog.dismiss();
			}
			activity.mListView.setAdapter(activity.adapter);
			
			activity.adapter.notifyDataSetChanged();
			break;
		}
		super.handleMessage(message);
	}
	
	
}

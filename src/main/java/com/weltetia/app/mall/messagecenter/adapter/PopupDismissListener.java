/*
 * Handles taps on the more-menu popup's root view by dismissing the adapter's current popupWindow.
 */
package com.weltetia.app.mall.messagecenter.adapter;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {

	final MessageListAdapter adapter;

	PopupDismissListener(MessageListAdapter messageListAdapter) {
		adapter = messageListAdapter;
	}

	public void onClick(View v) {
		// popupWindow is read at click time, so this dismisses whichever popup buildMorePopup
		// created last.
		adapter.popupWindow.dismiss();
	}
}

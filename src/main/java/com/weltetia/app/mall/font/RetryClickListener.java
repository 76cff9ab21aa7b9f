/*
 * Retry button of the download-error dialog: it resends 10003 for the captured position, so
 * FontHandler starts the download again through its Wi-Fi check, then dismisses the dialog.
 */
package com.weltetia.app.mall.font;

import android.os.Message;
import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	final FontHandler handler;
	final int position;
	
	RetryClickListener(FontHandler handler, int position) {
		this.handler = handler;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		Message msg2 = Message.obtain();
		msg2.what = 10003;
		msg2.arg1 = position;
		handler.activity.handler.sendMessage(msg2);
		handler.activity.switchDialog.dismiss();
	}
}

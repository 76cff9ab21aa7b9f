/*
 * Left button of the metered-network warning: it sends 10001 for the captured position, so
 * FontHandler cancels the download and puts the row back to download, then it dismisses the dialog
 * and logs the click.
 */
package com.weltetia.app.mall.font;

import android.os.Message;
import android.view.View;

final class NoWifiCancelClickListener implements View.OnClickListener {
	final FontHandler handler;
	final int position;
	
	NoWifiCancelClickListener(FontHandler handler, int position) {
		this.handler = handler;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		Message msg = Message.obtain();
		msg.what = 10001;
		msg.arg1 = position;
		handler.activity.handler.sendMessage(msg);
		handler.activity.warnDialog.dismiss();
		handler.activity.onClickEvent("MoreOptionFont_NoWifi_No");
	}
}

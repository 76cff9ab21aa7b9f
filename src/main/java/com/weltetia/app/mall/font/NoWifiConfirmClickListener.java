/*
 * Right button of the metered-network warning: it starts the download for the captured position
 * and font on the service directly, without going through FontHandler, then dismisses the dialog
 * and logs the click.
 */
package com.weltetia.app.mall.font;

import android.view.View;

final class NoWifiConfirmClickListener implements View.OnClickListener {
	final FontHandler handler;
	final int position;
	final FontInfo font;
	
	NoWifiConfirmClickListener(FontHandler handler, int position, FontInfo font) {
		this.handler = handler;
		this.position = position;
		this.font = font;
	}
	
	@Override
	public final void onClick(View v) {
		handler.activity.downloadService.startDownload(position,
				font.fontUrl, "" + font.fontId);
		handler.activity.warnDialog.dismiss();
		handler.activity.onClickEvent("MoreOptionFont_NoWifi_Yes");
	}
}

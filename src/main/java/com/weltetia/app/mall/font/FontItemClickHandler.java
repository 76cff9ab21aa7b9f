/*
 * Turns a row tap into a FontHandler message based on the row's fontStatus: download sends 10003,
 * cancel-download sends 10001 and use sends 10006, each with the position in arg1. Download and
 * cancel taps are also logged with the font id. Any other status sends nothing and only logs in
 * debug builds.
 */
package com.weltetia.app.mall.font;

import android.os.Message;
import android.view.View;

import com.weltetia.corelib.utils.Log;

//Item button click
final class FontItemClickHandler implements FontSettingAdapter.OnItemClickListener {
	final FontSettingActivity activity;
	
	FontItemClickHandler(FontSettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v, int position) {
		if (activity.list != null && activity.list.size() > position) {
			FontInfo font = activity.list.get(position);
			String status = font.fontStatus;
			Message msg = Message.obtain();
			msg.arg1 = position;
			if ("下载".equals(status)) {
				msg.what = 10003;
				activity.handler.sendMessage(msg);
				activity.onClickEvent("MoreOptionFont_Download",
						"" + font.fontId);
			} else if ("取消下载".equals(status)) {
				msg.what = 10001;
				activity.handler.sendMessage(msg);
				activity.onClickEvent("MoreOptionFont_Cancel",
						"" + font.fontId);
			} else if ("使用".equals(status)) {
				msg.what = 10006;
				activity.handler.sendMessage(msg);
			} else {
				if (Log.D) {
					Log.e(activity.TAG, "--- invalid font status ----");
				}
			}
		}
	}
}

/*
 * Maps a tap on a font row's button to a handler message chosen by the row's current label:
 * download, cancel or use. The position goes into arg1 and the what code selects the branch in
 * FontSettingHandler; download and cancel taps are also recorded as click events with the font id.
 */
package com.weltetia.app.mall.font;

import android.os.Message;
import android.view.View;

import com.weltetia.corelib.utils.Log;

class FontItemClickListener implements FontSettingAdapter.OnItemClickListener {
    final FontSettingActivity activity;

    FontItemClickListener(FontSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v, int position) {
        // Positions at or past the list end are ignored.
        if (activity.list == null || activity.list.size() <= position) {
            return;
        }
        FontInfo item = activity.list.get(position);
        String action = item.fontStatus;
        Message msg = Message.obtain();
        msg.arg1 = position;

        if ("下载".equals(action)) {
            msg.what = 10003;
            activity.handler.sendMessage(msg);
            activity.onClickEvent("MoreOptionFont_Download", item.fontId + "");
        } else if ("取消下载".equals(action)) {
            msg.what = 10001;
            activity.handler.sendMessage(msg);
            activity.onClickEvent("MoreOptionFont_Cancel", item.fontId + "");
        } else if ("使用".equals(action)) {
            msg.what = 10006;
            activity.handler.sendMessage(msg);
        } else {
            if (Log.D) {
                Log.e(activity.TAG, "--- invalid font status ----");
            }
        }
    }
}

/*
 * Left button of the mobile-data warning: sends 10001 for the bound position so the handler resets
 * the row to download and cancels the task, then dismisses switchDialog and records the decline
 * event.
 */
package com.weltetia.app.mall.font;

import android.os.Message;
import android.view.View;

class NoWifiCancelListener implements View.OnClickListener {
    final FontSettingHandler fontHandler;
    final int position;

    NoWifiCancelListener(FontSettingHandler fontHandler, int position) {
        this.fontHandler = fontHandler;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Message msg = Message.obtain();
        msg.what = 10001;
        msg.arg1 = position;
        fontHandler.activity.handler.sendMessage(msg);
        fontHandler.activity.switchDialog.dismiss();
        fontHandler.activity.onClickEvent("MoreOptionFont_NoWifi_No");
    }
}

/*
 * Retry button of the download error dialog: resends the start code 10003 for the bound position,
 * so the handler runs its whole start path again, mobile-data check included, then dismisses
 * errorDialog.
 */
package com.weltetia.app.mall.font;

import android.os.Message;
import android.view.View;

class RetryDownloadListener implements View.OnClickListener {
    final FontSettingHandler fontHandler;
    final int position;

    RetryDownloadListener(FontSettingHandler fontHandler, int position) {
        this.fontHandler = fontHandler;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Message msg = Message.obtain();
        msg.what = 10003;
        msg.arg1 = position;
        fontHandler.activity.handler.sendMessage(msg);
        fontHandler.activity.errorDialog.dismiss();
    }
}

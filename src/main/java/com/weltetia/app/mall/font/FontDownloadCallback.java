/*
 * Turns download service callbacks into Handler messages on the activity's handler, so list
 * updates run on that handler's thread. Each message carries the list position in arg1 and a what
 * code from FontSettingHandler's switch: 10000 finished, 10002 progress, 10004 error, 10005
 * paused.
 */
package com.weltetia.app.mall.font;

import android.os.Message;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class FontDownloadCallback implements FontDownloadService.DownloadListener {
    final FontServiceConnection connection;

    FontDownloadCallback(FontServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onDownloadProgress(int length, int progress, int position) {
        Message msg = Message.obtain();
        msg.what = 10002;
        msg.arg1 = position;
        // arg2 carries the progress value; the handler treats 99 or more as finished, and the
        // length argument is not passed on.
        msg.arg2 = progress;
        connection.activity.handler.sendMessage(msg);
    }

    @Override
    public void onDownloadEnd(HttpResponse task, int position) {
        Message msg = Message.obtain();
        msg.what = 10000;
        msg.arg1 = position;
        connection.activity.handler.sendMessage(msg);

    }

    @Override
    public void onDownloadPaused(int position) {
        Message msg = Message.obtain();
        msg.what = 10005;
        msg.arg1 = position;
        connection.activity.handler.sendMessage(msg);
    }

    @Override
    public void onDownloadError(HttpError error, int position) {
        Message msg = Message.obtain();
        msg.what = 10004;
        msg.arg1 = position;
        connection.activity.handler.sendMessage(msg);
    }
}

/*
 * Run when the font list response has a code other than "0"; it shows the activity's loading view.
 */
package com.weltetia.app.mall.font;

class ServerErrorRunnable implements Runnable {
    final FontListCallback callback;

    ServerErrorRunnable(FontListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.showLoadingView();
    }
}

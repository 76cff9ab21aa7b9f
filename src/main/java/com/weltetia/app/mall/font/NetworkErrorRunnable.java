/*
 * Run after a failed font list request; it switches the activity back to its loading view.
 */
package com.weltetia.app.mall.font;

class NetworkErrorRunnable implements Runnable {
    final FontListCallback callback;

    NetworkErrorRunnable(FontListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.showLoadingView();
    }
}

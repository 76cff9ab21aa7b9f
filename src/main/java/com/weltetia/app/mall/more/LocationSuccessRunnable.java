package com.weltetia.app.mall.more;

final class LocationSuccessRunnable implements Runnable {
    final LocationCallback callback;
    final String text;

    LocationSuccessRunnable(LocationCallback callback, String text) {
        this.callback = callback;
        this.text = text;
    }

    /**
     * Shows the located-place text in view through access$6600.
     */
    @Override
    public final void run() {
        MoreSettingActivity.access$6600(callback.activity, callback.view, text);
    }
}

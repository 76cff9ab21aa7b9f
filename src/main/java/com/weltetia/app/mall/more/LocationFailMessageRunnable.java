package com.weltetia.app.mall.more;

final class LocationFailMessageRunnable implements Runnable {
    final LocationCallback callback;
    final String msg;

    LocationFailMessageRunnable(LocationCallback callback, String msg) {
        this.callback = callback;
        this.msg = msg;
    }

    /**
     * Uses the same view and showLocationResultDialog as the success message, with the error text instead.
     */
    @Override
    public final void run() {
        MoreSettingActivity.showLocationResultDialog(callback.activity, callback.view,
                msg);
    }
}

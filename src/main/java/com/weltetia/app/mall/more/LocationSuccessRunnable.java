/*
 * Runnable posted by LocationCallback after a successful fix, carrying the multi-line province,
 * city and district message built there.
 */
package com.weltetia.app.mall.more;

final class LocationSuccessRunnable implements Runnable {
    final LocationCallback callback;
    final String text;

    LocationSuccessRunnable(LocationCallback callback, String text) {
        this.callback = callback;
        this.text = text;
    }

    /**
     * Shows the located-place text in view through showLocationResultDialog.
     */
    @Override
    public final void run() {
        MoreSettingActivity.showLocationResultDialog(callback.activity, callback.view, text);
    }
}

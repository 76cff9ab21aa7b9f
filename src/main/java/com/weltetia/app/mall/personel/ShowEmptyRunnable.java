/*
 * Posted by MessageListCallback when a response brings no messages and none are shown; it passes
 * the activity to MessageCenterShowActivity.showNoData.
 */
package com.weltetia.app.mall.personel;

final class ShowEmptyRunnable implements Runnable {
    final MessageListCallback callback;

    ShowEmptyRunnable(MessageListCallback callback) {
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MessageCenterShowActivity.showNoData(this.callback.activity);
    }
}

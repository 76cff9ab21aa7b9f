/*
 * Posted by RetryClickListener; it reloads the message list by calling the activity's setupList.
 */
package com.weltetia.app.mall.personel;

final class RetryRunnable implements Runnable {
    final RetryClickListener clickListener;

    RetryRunnable(RetryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.clickListener.activity.setupList();
    }
}

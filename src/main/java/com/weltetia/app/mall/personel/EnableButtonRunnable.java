/*
 * Re-enables the urge screen's submit button when run, so it has to run on the thread that owns
 * that view.
 */
package com.weltetia.app.mall.personel;

final class EnableButtonRunnable implements Runnable {
    final MyOrderUrgeActivity activity;

    EnableButtonRunnable(MyOrderUrgeActivity myOrderUrgeActivity) {
        this.activity = myOrderUrgeActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.submitButton.setEnabled(true);
    }
}

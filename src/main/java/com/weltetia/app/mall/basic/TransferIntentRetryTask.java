/*
 * A Runnable posted by TransferCallback on hide. It reads the activity and intent through its
 * parent and calls gotoAction.
 */
package com.weltetia.app.mall.basic;

final class TransferIntentRetryTask implements Runnable {
    final TransferCallback parent;

    TransferIntentRetryTask(TransferCallback transferCallback) {
        this.parent = transferCallback;
    }

    @Override
    public final void run() {
        this.parent.activity.gotoAction(this.parent.intent);
    }
}

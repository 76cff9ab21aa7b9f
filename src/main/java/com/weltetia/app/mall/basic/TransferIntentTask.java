/*
 * A Runnable posted by TransferCallback on show. It passes the parent's stored intent to the
 * parent's activity through gotoAction.
 */
package com.weltetia.app.mall.basic;

final class TransferIntentTask implements Runnable {
    final TransferCallback parent;

    TransferIntentTask(TransferCallback transferCallback) {
        this.parent = transferCallback;
    }

    @Override
    public final void run() {
        this.parent.activity.gotoAction(this.parent.intent);
    }
}

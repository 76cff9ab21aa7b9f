/*
 * Connects Kepler view callbacks to a JDTransferActivity. Both showing and hiding post a task that
 * passes the stored intent to the activity's gotoAction.
 */
package com.weltetia.app.mall.basic;

import android.content.Intent;

import com.weltetia.common.kepler.KeplerViewCallback;

final class TransferCallback implements KeplerViewCallback {
    final JDTransferActivity activity;

    final Intent intent;

    TransferCallback(JDTransferActivity jDTransferActivity, Intent intent) {
        this.activity = jDTransferActivity;
        this.intent = intent;
    }

    @Override
    public final void onShow() {
        this.activity.post(new TransferIntentTask(this));
    }

    @Override
    public final void onHide() {
        // Hiding posts the same action as showing, so either event forwards the intent.
        this.activity.post(new TransferIntentRetryTask(this));
    }
}

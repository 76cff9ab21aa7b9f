/*
 * Retry button handler that posts RetryRunnable through the activity, so setupList runs as a
 * posted task rather than inside the click callback.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final MessageCenterShowActivity activity;

    RetryClickListener(MessageCenterShowActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.post(new RetryRunnable(this));
    }
}

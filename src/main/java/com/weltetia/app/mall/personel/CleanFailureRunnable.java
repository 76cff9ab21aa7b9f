/*
 * Shows the clean_message_failure string as a centered toast; CleanMessageListener posts it to the
 * activity's handler when the clean-messages request fails.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

final class CleanFailureRunnable implements Runnable {
    final CleanMessageListener outer;

    CleanFailureRunnable(CleanMessageListener listener) {
        this.outer = listener;
    }

    public final void run() {
        ToastUtils.showToastInCenter(this.outer.activity, (byte) 1, this.outer.activity.getString(R.string.clean_message_failure), 0);
    }
}

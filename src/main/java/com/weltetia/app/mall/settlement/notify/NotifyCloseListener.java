/*
 * Close-button handler that dismisses the owning NotifyMessageBar, which hides the message and
 * remembers its key.
 */
package com.weltetia.app.mall.settlement.notify;

import android.view.View;

final class NotifyCloseListener implements View.OnClickListener {
    final NotifyMessageBar owner;

    NotifyCloseListener(NotifyMessageBar notifyMessageBar) {
        this.owner = notifyMessageBar;
    }

    @Override
    public final void onClick(View view) {
        this.owner.dismiss();
    }
}

/*
 * Clears focus from the detail address field when run, unless the task was created with keepFocus
 * true, in which case running it does nothing.
 */
package com.weltetia.app.mall.settlement.view.activity;

final class ClearFocusTask implements Runnable {
    final boolean keepFocus;
    final NewAddressBaseActivity activity;

    ClearFocusTask(NewAddressBaseActivity newAddressBaseActivity, boolean z) {
        this.activity = newAddressBaseActivity;
        this.keepFocus = z;
    }

    @Override
    public final void run() {
        if (!this.keepFocus) {
            this.activity.detailAddressEdit.clearFocus();
        }
    }
}

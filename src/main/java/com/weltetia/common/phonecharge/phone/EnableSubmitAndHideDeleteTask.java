/*
 * Runnable that turns the charge activity's submit button back on, raises the fragment's
 * submitEnabled flag and hides delete_click.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

final class EnableSubmitAndHideDeleteTask implements Runnable {
    final ChargeRequestCallback owner;

    EnableSubmitAndHideDeleteTask(ChargeRequestCallback callback) {
        this.owner = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The flag is updated alongside the button so the two never disagree once this has run.
        this.owner.fragment.chargeActivity.submitButton.setEnabled(true);
        this.owner.fragment.submitEnabled = true;
        this.owner.fragment.delete_click.setVisibility(View.GONE);
    }
}

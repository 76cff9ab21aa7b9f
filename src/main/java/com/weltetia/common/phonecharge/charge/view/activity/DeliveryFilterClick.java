/*
 * Hides the keyboard whenever the pay-password dialog is dismissed, whether by a button, back or a
 * tap outside, so the keyboard does not stay over the page.
 */
package com.weltetia.common.phonecharge.charge.view.activity;

import android.content.DialogInterface;

/**
 * The pay-password dialog closed: the keyboard goes too.
 */
final class DeliveryFilterClick implements DialogInterface.OnDismissListener {
    final ChargeActivity activity;

    DeliveryFilterClick(ChargeActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog) {
        activity.hideSoftInput();
    }
}

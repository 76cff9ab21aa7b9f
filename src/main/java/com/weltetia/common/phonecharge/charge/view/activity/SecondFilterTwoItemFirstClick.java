package com.weltetia.common.phonecharge.charge.view.activity;

import android.content.DialogInterface;

/**
 * The short pay-password dialog closed: the keyboard goes too.
 */
final class SecondFilterTwoItemFirstClick implements DialogInterface.OnDismissListener {
    final ChargeActivity activity;

    SecondFilterTwoItemFirstClick(ChargeActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog) {
        activity.hideSoftInput();
    }
}

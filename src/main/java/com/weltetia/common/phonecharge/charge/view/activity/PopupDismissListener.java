package com.weltetia.common.phonecharge.charge.view.activity;

import android.content.DialogInterface;

/**
 * The custom amount dialog closed: the keyboard goes too.
 */
final class PopupDismissListener implements DialogInterface.OnDismissListener {
    final ChargeActivity activity;

    PopupDismissListener(ChargeActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog) {
        activity.hideSoftInput();
    }
}

/*
 * Shows a two-button dialog with the given message, the left button labelled
 * fill_order_location_no and the right fill_order_location_yes, and then resets the address on the
 * activity.
 */
package com.weltetia.app.mall.settlement.address.view.activity;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

/**
 * Asks whether the address is to be saved with the region the server found (yes) or as typed (no).
 */
final class FirstFilterThreeItemFirstClick implements Runnable {
    final NewAddressBaseActivityNew activity;
    /**
     * The dialog text, supplied by the caller.
     */
    final String message;

    FirstFilterThreeItemFirstClick(NewAddressBaseActivityNew activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity, message,
                activity.getString(R.string.fill_order_location_no), activity.getString(R.string.fill_order_location_yes));
        // No calls onLoadEnd and yes calls onLoadStart; either one then dismisses the dialog.
        dialog.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onLoadEnd();
                dialog.dismiss();
            }
        });
        dialog.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onLoadStart();
                dialog.dismiss();
            }
        });
        dialog.show();
        // This runs right after show() returns, before either button can be tapped, so the reset
        // never waits for the user's answer.
        activity.onAddressReset();
    }
}

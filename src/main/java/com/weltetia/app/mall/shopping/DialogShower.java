/*
 * Runnable that shows a CaptchaDialog and then makes its negative button unclickable.
 */
package com.weltetia.app.mall.shopping;

import android.app.AlertDialog;

class DialogShower implements Runnable {
    final CaptchaDialog dialog;

    DialogShower(CaptchaDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.show();
        // The button is fetched after show(), because AlertDialog creates its buttons only once
        // shown; a null button is skipped.
        dialog.negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (dialog.negativeButton != null) {
            dialog.negativeButton.setClickable(false);
        }
    }
}

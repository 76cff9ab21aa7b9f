/*
 * When the dialog is dismissed, calls ApplicationUpgradeHelper.checkDialogIsShowing with that
 * helper's static mIDialogShow.
 */
package com.weltetia.common.utils;

import android.content.DialogInterface;

final class UpgradeDismissListener implements DialogInterface.OnDismissListener {
    UpgradeDismissListener() {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ApplicationUpgradeHelper.checkDialogIsShowing(ApplicationUpgradeHelper.mIDialogShow);
    }
}

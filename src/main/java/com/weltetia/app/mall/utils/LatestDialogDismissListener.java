/*
 * When the latest-version dialog is dismissed, hands ApplicationUpgradeHelper's shared
 * mIDialogShow value back to the helper's checkDialogIsShowing.
 */
package com.weltetia.app.mall.utils;

import android.content.DialogInterface;

class LatestDialogDismissListener implements DialogInterface.OnDismissListener {

    final ShowLatestVersionDialog owner;

    LatestDialogDismissListener(ShowLatestVersionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        ApplicationUpgradeHelper.checkDialogIsShowing(ApplicationUpgradeHelper.mIDialogShow);
    }
}

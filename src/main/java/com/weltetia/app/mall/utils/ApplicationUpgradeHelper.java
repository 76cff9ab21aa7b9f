package com.weltetia.app.mall.utils;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.FlagChangeListener;

/**
 * Upgrade dialog state of the older update flow: the upgrade dialog on screen and the page that
 * wants to know whether one is showing (the about page keeps its check button blocked while it
 * is). Only the dialog-state members are here; the older flow's check and install members are
 * not in the build.
 */
public class ApplicationUpgradeHelper {

    static JDDialog autoUpdateAlertDialog;
    static FlagChangeListener mIDialogShow;

    /**
     * Remembers the listener and tells it at once whether an upgrade dialog is showing; called
     * again with the same listener when a dialog closes.
     */
    public static void checkDialogIsShowing(FlagChangeListener listener) {
        mIDialogShow = listener;
        if (listener != null) {
            listener.onFlagChanged(autoUpdateAlertDialog != null && autoUpdateAlertDialog.isShowing());
        }
    }

    /**
     * Closes a showing upgrade dialog and forgets the listener (the page is going away).
     */
    public static void cleanDialog() {
        if (autoUpdateAlertDialog != null && autoUpdateAlertDialog.isShowing()) {
            autoUpdateAlertDialog.dismiss();
        }
        autoUpdateAlertDialog = null;
        mIDialogShow = null;
    }
}

/*
 * Dialog button listener that only dismisses the dialog, whichever button index is passed.
 */
package com.weltetia.common.utils;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    DismissDialogListener() {
    }

    public final void onClick(DialogInterface dialoginterface, int _which) {
        dialoginterface.dismiss();
    }
}

/*
 * Closes the dialog when any of its buttons is pressed, whatever the which value; the stored
 * activity is not used by the click.
 */
package com.weltetia.common.widget.photo;

import android.content.DialogInterface;

final class DialogDismissClickListener implements DialogInterface.OnClickListener {

    final PhotoListActivity activity;

    DialogDismissClickListener(PhotoListActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

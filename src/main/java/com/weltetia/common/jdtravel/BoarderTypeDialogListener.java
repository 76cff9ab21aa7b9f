/*
 * Handles a choice in the ID-type dialog of BoarderListActivity by writing the chosen index and
 * its label back into that activity and then closing the dialog.
 */
package com.weltetia.common.jdtravel;

import android.content.DialogInterface;

final class BoarderTypeDialogListener implements DialogInterface.OnClickListener {
    final BoarderListActivity boarderListActivity;

    BoarderTypeDialogListener(BoarderListActivity boarderListActivity) {
        this.boarderListActivity = boarderListActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog's item index becomes defaultSelectId and then indexes strings, so it must lie
        // within that array.
        this.boarderListActivity.defaultSelectId = i;
        this.boarderListActivity.hintView.setText(this.boarderListActivity.strings[this.boarderListActivity.defaultSelectId]);
        this.boarderListActivity.idTypeDialog.dismiss();
    }
}

package com.weltetia.common.jdtravel;

import android.content.DialogInterface;

/**
 * Keeps the document type picked in the boarder list's selector and closes it.
 */
final class IdTypeSelectListener implements DialogInterface.OnClickListener {
    final BoarderListActivity activity;

    IdTypeSelectListener(BoarderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.defaultSelectId = which;
        dialog.dismiss();
    }
}

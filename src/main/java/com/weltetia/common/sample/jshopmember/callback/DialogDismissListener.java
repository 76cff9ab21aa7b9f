/*
 * Click listener that closes the JDDialog passed to its constructor on any click.
 */
package com.weltetia.common.sample.jshopmember.callback;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class DialogDismissListener implements View.OnClickListener {
    final JDDialog dialog;

    DialogDismissListener(JDDialog jddialog) {
        dialog = jddialog;
    }

    @Override
    public void onClick(View view) {
        // Ignores which view was clicked.
        dialog.dismiss();
    }
}

/*
 * Click handler that dismisses the dialog given at construction and does nothing else.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * Dismisses the dialog.
 */
final class SeatChooseDialogDismissClickListener implements View.OnClickListener {

    final SeatChooseFragment fragment;
    final JDDialog dialog;

    SeatChooseDialogDismissClickListener(final SeatChooseFragment fragment, final JDDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
    }

}

/*
 * Confirm handler for the dialog that SeatChooseHandler shows for message 2. It dismisses the
 * dialog, marks the seat view for a new layout with both offsets set back to zero, and requests
 * the seat plan again for the current moviePlan's pid.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * Dismisses the dialog, resets the seat view and reloads the seat plan.
 */
final class SeatChooseDialogConfirmClickListener implements View.OnClickListener {

    final SeatChooseHandler handler;
    final JDDialog dialog;

    SeatChooseDialogConfirmClickListener(final SeatChooseHandler handler, final JDDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
        handler.fragment.ssView.needsLayout = true;
        handler.fragment.ssView.offsetX = 0.0f;
        handler.fragment.ssView.offsetY = 0.0f;
        handler.fragment.requestSeatPlan(handler.fragment.moviePlan.pid);
    }

}

/*
 * Confirm handler for a removal dialog. onClick posts a RemovePassengerTask to the adapter's
 * mHandler and dismisses the dialog at once, so the passenger is removed later, when the handler
 * runs the task, not inside the click.
 */
package com.weltetia.common.jdtravel.adapter;

import android.view.View;

import com.weltetia.common.jdtravel.flight.Passenger;
import com.weltetia.common.ui.JDDialog;

final class RemovePassengerListener implements View.OnClickListener {
    final JDDialog jdDialog;
    final PassengerAdapter orderAdapter;
    final Passenger traveler;

    RemovePassengerListener(PassengerAdapter orderadapter, Passenger passenger, JDDialog jddialog) {
        orderAdapter = orderadapter;
        traveler = passenger;
        jdDialog = jddialog;
    }

    @Override
    public final void onClick(View view) {
        orderAdapter.mHandler.post(new RemovePassengerTask(this));
        jdDialog.dismiss();
    }
}

/*
 * After a confirmed delete, removes the boarder from the shared selected passengers and from the
 * adapter's data, then refreshes the list and the selected-count label.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.flight.FlightDetailData2;

final class RemoveBoarderRunnable implements Runnable {
    final DeleteBoarderListener listener;

    RemoveBoarderRunnable(DeleteBoarderListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        FlightDetailData2.getPassengers().remove(this.listener.boarder);
        this.listener.activity.passengerAdapter.setSelected(FlightDetailData2.getPassengers());
        this.listener.activity.passengerAdapter.getData().remove(this.listener.boarder);
        this.listener.activity.passengerAdapter.notifyDataSetChanged();
        // The label shows the remaining count followed by 人; for example, 2人 after one of three is
        // removed.
        this.listener.activity.selectedCountView.setText(String.valueOf(FlightDetailData2.getPassengers().size()) + "人");
    }
}

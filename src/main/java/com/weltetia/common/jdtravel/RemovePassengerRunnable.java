/*
 * Removes the passenger held in the listener's callback from FlightDetailData and from the
 * adapter's items. It then resets the adapter to the shared list, refreshes it, and updates the
 * count label, for example "2人".
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.flight.FlightDetailData;

final class RemovePassengerRunnable implements Runnable {
    final BoarderListListener2 holder;
    RemovePassengerRunnable(BoarderListListener2 boarderListListener2) {
        holder = boarderListListener2;
    }

    @Override
    public final void run() {
        FlightDetailData.getPassengers().remove(holder.callback);
        holder.activity.adapter.getItems().remove(holder.callback);
        holder.activity.adapter.setItems(FlightDetailData.getPassengers());
        holder.activity.adapter.notifyDataSetChanged();
        holder.activity.countText.setText(String.valueOf(FlightDetailData.getPassengerCount()) + "人");
    }
}

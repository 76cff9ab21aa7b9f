/*
 * Posted by setFlights; it adopts the given list as the shown flights and adds its entries to
 * allFlights before redrawing.
 */
package com.weltetia.common.jdtravel.adapter;

import java.util.List;

final class SetFlightsRunnable implements Runnable {
   final IntFlightListAdapter adapter;
   final List flights;

   SetFlightsRunnable(IntFlightListAdapter adapter, List someFlights) {
      this.adapter = adapter;
      this.flights = someFlights;
   }

   public final void run() {
      // Keeps the caller's list object itself, so later filtering clears and refills that same
      // list.
      adapter.flights = this.flights;
      adapter.allFlights.addAll(flights);
      adapter.notifyDataSetChanged();
   }
}

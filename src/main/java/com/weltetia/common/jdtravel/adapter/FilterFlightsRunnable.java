/*
 * Runs on the adapter's handler and switches the flight list between a filtered view and the full
 * list. With the flag set, it copies the shown flights into allFlights, replaces the shown list
 * with the result of IntFlightInfoManager.filterValidFlights, and toggles the activity's empty
 * view. With the flag clear, it restores the shown list from that copy. Either branch ends by
 * asking the list to redraw.
 */
package com.weltetia.common.jdtravel.adapter;

import com.weltetia.common.jdtravel.IntFlightListActivity;
import com.weltetia.common.jdtravel.flight.FlightOffer;
import com.weltetia.common.jdtravel.util.IntFlightInfoManager;
import com.weltetia.corelib.utils.Log;

import java.util.List;

final class FilterFlightsRunnable implements Runnable {
   final IntFlightListAdapter adapter;
   final boolean direct;

   FilterFlightsRunnable(IntFlightListAdapter adapter, boolean isDirect) {
      this.adapter = adapter;
      this.direct = isDirect;
   }

   public final void run() {
      if (direct) {
         Log.d("samlee", "direct" + direct);
         // 获取直达航班
         // 1、获取所有航班列表
         // 2、查询直达航班
         List<FlightOffer> validFlights = IntFlightInfoManager.filterValidFlights(adapter.flights);
         // The copy has to be taken before flights is cleared below, or the unfiltered list would
         // be lost and the other branch would have nothing to restore.
         adapter.allFlights.clear();

         adapter.allFlights.addAll(adapter.flights);

         // A null or empty result shows the empty view and leaves no rows. The context must be an
         // IntFlightListActivity here, or the cast throws.
         if (validFlights == null || validFlights.isEmpty()) {
            ((IntFlightListActivity) adapter.mContext).setEmptyVisible(true);
            adapter.flights.clear();
         } else {
            ((IntFlightListActivity) adapter.mContext).setEmptyVisible(false);
            adapter.flights.clear();
            adapter.flights.addAll(validFlights);
         }

      } else {
         Log.d("samlee", "direct" + direct);
         adapter.flights.clear();
         adapter.flights.addAll(adapter.allFlights);
         ((IntFlightListActivity) adapter.mContext).setEmptyVisible(false);
      }
      adapter.notifyDataSetChanged();
   }
}

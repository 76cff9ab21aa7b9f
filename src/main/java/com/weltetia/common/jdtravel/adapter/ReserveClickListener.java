/*
 * Handles a row's booking button. It highlights only that row, stores the cabin group with its
 * adult and child fares in FlightDetailData2, then posts ReserveLoginRunnable, which leads on to
 * the order page.
 */
package com.weltetia.common.jdtravel.adapter;

import android.view.View;

import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.common.jdtravel.flight.FlightOffer;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

final class ReserveClickListener
    implements View.OnClickListener
{
    final IntFlightSelectClassAdapter adapter;

    ReserveClickListener(IntFlightSelectClassAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view)
    {
        JDMtaUtils.onClickWithPageId(adapter.mContext, "AirTicket_Result_Reserve", adapter.mContext.getClass().getSimpleName(), "国际", "AirTicket_ChooseSpace");
        try
        {
            // The row position comes from the tag set in getView. A bad tag or position throws and
            // ends the click before the login step is posted.
            int i = Integer.parseInt(view.getTag().toString());
            // Clearing before selecting leaves this row as the only highlighted one.
            adapter.clearSelection();
            adapter.selectItem(i);
            adapter.notifyDataSetChanged();
            FlightOffer.CabinGroup flight = adapter.getFlightAndRefresh(i);
            if (flight != null)
            {
                FlightDetailData2.setCabinInfo(flight);
                List<FlightOffer.PassengerFare> airPrices = flight.airPrices;
                for (int j = 0; j < airPrices.size(); j++)
                {
                    FlightOffer.PassengerFare passengerFare = airPrices.get(j);
                    // ADT fares go to the adult fields and CHD fares to the child fields. Other
                    // types are skipped, and a repeated type keeps the last entry.
                    if (passengerFare != null)
                    {
                        if ("ADT".equals(passengerFare.passengerType))
                        {
                            FlightDetailData2.setAdultPrice(passengerFare.platformPrice);
                            FlightDetailData2.setAdultTax(passengerFare.taxAmount);
                        }
                        if ("CHD".equals(passengerFare.passengerType))
                        {
                            FlightDetailData2.setChildPrice(passengerFare.platformPrice);
                            FlightDetailData2.setChildTax(passengerFare.taxAmount);
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return;
        }
        // Runs only if storing the cabin and fares succeeded.
        adapter.mContext.post(new ReserveLoginRunnable(this));
    }
}

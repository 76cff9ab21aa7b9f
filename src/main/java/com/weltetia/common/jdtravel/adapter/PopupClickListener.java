/*
 * Handles the rule popup's two buttons. Cancel only logs a click event and closes the popup. Book
 * closes it, logs a click event, stores the cabin group with its adult and child fares, then posts
 * the login-and-open step. Closing the popup re-enables rule clicks through its dismiss listener.
 */
package com.weltetia.common.jdtravel.adapter;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.common.jdtravel.flight.FlightOffer;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

final class PopupClickListener
    implements View.OnClickListener
{
    final IntFlightSelectClassAdapter adapter;

    PopupClickListener(IntFlightSelectClassAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view)
    {
        switch (view.getId())
        {
        case R.id.book_btn: 
            // Dismissed before the data work, so the dismiss listener restores the click guard and
            // alpha even if storing fails.
            if (adapter.popupWindow != null)
                adapter.popupWindow.dismiss();
            JDMtaUtils.onClickWithPageId(adapter.mContext, "AirTicket_Result_MealPolicyReserve", adapter.mContext.getClass().getSimpleName(), "AirTicket_ChooseSpace");
            try
            {
                // The book button's tag holds the position set when the popup was last shown.
                int i = Integer.parseInt(view.getTag().toString());
                FlightOffer.CabinGroup flight = adapter.getFlightAndRefresh(i);
                if (flight != null)
                {
                    FlightDetailData2.setCabinInfo(flight);
                    List<FlightOffer.PassengerFare> airPrices = flight.airPrices;
                    // Only entries typed ADT or CHD are stored; if a type repeats, the later
                    // entry's price and tax win.
                    for (int j = 0; j < airPrices.size(); j++)
                    {
                        FlightOffer.PassengerFare passengerFare = (FlightOffer.PassengerFare)airPrices.get(j);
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
            }
            // Posted even when the fare copy above threw, unlike ReserveClickListener, which
            // returns first.
            adapter.mContext.post(new PopupBookLoginRunnable(PopupClickListener.this));
            break;
        case R.id.cancel_btn: 
            JDMtaUtils.onClickWithPageId(adapter.mContext, "AirTicket_Result_MealPolicyClose", adapter.mContext.getClass().getSimpleName(), "AirTicket_ChooseSpace");
            if (adapter.popupWindow != null)
            {
                adapter.popupWindow.dismiss();
            }
            break;
        default: 
            break;
        }
    }
}

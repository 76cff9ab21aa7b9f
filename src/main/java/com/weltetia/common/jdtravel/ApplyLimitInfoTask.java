/*
 * Runnable that FlightDetailQueryListener posts to the activity's main-thread handler after a
 * successful ticket-limit query, applying the parsed CtripTicketLimit and the class-limit text to
 * the detail screen. It hides the transparent overlay and shows the header tip with that text. It
 * then shows or hides the seat-count row and the child-ticket sections from the limit data, and
 * sets the itinerary-fee header according to billType. Finally it copies billType into the shared
 * extra-service info so later steps see the same bill type.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.flight.CtripTicketLimit;
import com.weltetia.common.jdtravel.flight.FlightDetailData;
import android.view.View;

final class ApplyLimitInfoTask
  implements Runnable
{
  final CtripTicketLimit info;
  final FlightDetailQueryListener outer;
  final String classLimitInfo;

  ApplyLimitInfoTask(FlightDetailQueryListener flightDetailQueryListener, String paramString, CtripTicketLimit ctripTicketLimit)
  {
    this.outer = flightDetailQueryListener;
    this.classLimitInfo = paramString;
    this.info = ctripTicketLimit;
  }

  public final void run()
  {
    this.outer.activity.transparentView.setVisibility(View.GONE);
    this.outer.activity.headerTipText.setText(this.classLimitInfo);
    this.outer.activity.headerTipLayout.setVisibility(View.VISIBLE);
    this.outer.activity.headerTipSplitLine.setVisibility(View.VISIBLE);
    // The seat count is shown only for 1 through 8. For example, maxSeat 5 shows "5", while 0, or
    // 9 and above, hide the row.
    if ((this.info.maxSeat > 0) && (this.info.maxSeat < 9))
    {
      this.outer.activity.boarderNumText.setText(String.valueOf(this.info.maxSeat));
      this.outer.activity.boardInfo.setVisibility(View.VISIBLE);
    }
    else
    {
      this.outer.activity.boardInfo.setVisibility(View.GONE);
    }
    if (!this.info.supportChildTicket)
    {
      this.outer.activity.childDetailLayout.setVisibility(View.GONE);
      // The return-leg child section only applies to round trips, so it is changed only when the
      // trip is not one-way.
      if (!FlightDetailData.isOneWay())
        this.outer.activity.backChildDetailLayout.setVisibility(View.GONE);
    }
    else
    {
      this.outer.activity.childDetailLayout.setVisibility(View.VISIBLE);
      if (!FlightDetailData.isOneWay())
        this.outer.activity.backChildDetailLayout.setVisibility(View.VISIBLE);
    }
    // Equals is called on the literal, so a null billType is harmless. Any value other than the
    // three listed leaves the header text unchanged.
    if ("Itinerary".equals(this.info.billType))
      this.outer.activity.itineraryFeeHead.setText("");
    else if ("OnlyInvoice".equals(this.info.billType))
      this.outer.activity.itineraryFeeHead.setText("");
    else if ("InvoiceOrItinerary".equals(this.info.billType))
      this.outer.activity.itineraryFeeHead.setText("\u53d1\u7968\uff08\u884c\u7a0b\u5355+\u5dee\u989d\u53d1\u7968\uff09");
    // When the shared extra-service info exists, its bill type is kept in step with the limit
    // result.
    if (FlightDetailData.getExtraServiceInfo() != null)
      FlightDetailData.getExtraServiceInfo().billType = this.info.billType;
  }
}

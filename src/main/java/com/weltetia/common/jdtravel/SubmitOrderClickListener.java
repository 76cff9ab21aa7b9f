/*
 * Book-button handler. It returns early when FlightDetailData reports the data ready or the submit
 * already succeeded. Otherwise it logs a click event with whether an email was entered and locks
 * the button for one second. It then shows dialog 2002 when a coupon is used, or submits the order
 * through orderPresenter.
 */
package com.weltetia.common.jdtravel;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class SubmitOrderClickListener
  implements View.OnClickListener
{
  final FlightDetailActivity activity;

  SubmitOrderClickListener(FlightDetailActivity flightDetailActivity)
  {
    this.activity = flightDetailActivity;
  }

  public final void onClick(View view)
  {
    if ((FlightDetailData.isDataReady()) || (FlightDetailData.isSubmitSuccess()))
      return;
    String str;
    // The event parameter is "1" when an email was entered and "0" when it is null or empty.
    if (TextUtils.isEmpty(this.activity.email))
      str = "0";
    else
      str = "1";
    JDMtaUtils.onClickWithPageId(this.activity, "AirTicket_Order_SubmitOrder", this.activity.getClass().getSimpleName(), str, "AirTicket_FillOrder");
    // block repeated taps for a second
    this.activity.bookButton.setEnabled(false);
    // The re-enable task fires after 1000 ms regardless of how the dialog or submit turns out.
    this.activity.post(new SubmitButtonEnableTask(this), 1000);
    if (FlightDetailData.isCouponUsed())
      this.activity.showDialog(2002);
    else
      this.activity.orderPresenter.submitOrder();
  }
}

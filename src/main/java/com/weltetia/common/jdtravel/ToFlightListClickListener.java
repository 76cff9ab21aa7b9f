/*
 * Goes back to the flight list. It starts FlightListActivity with FLAG_ACTIVITY_CLEAR_TOP, so any
 * screens above an existing instance are closed. The intent carries the outbound flag, depart
 * company, source and flight number, and whether the trip is one-way, and then this activity
 * finishes.
 */
package com.weltetia.common.jdtravel;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.jdtravel.flight.FlightDetailData;

final class ToFlightListClickListener
  implements View.OnClickListener
{
  final FlightDetailActivity activity;

  ToFlightListClickListener(FlightDetailActivity flightDetailActivity)
  {
    this.activity = flightDetailActivity;
  }

  public final void onClick(View view)
  {
    Intent intent = new Intent(this.activity, FlightListActivity.class);
    intent.putExtra("com.360buy:clearTopFlag", true);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("FLIGHT_GO", true);
    intent.putExtra("", FlightDetailData.getDepartCompany());
    intent.putExtra("arrCity", FlightDetailData.getDepartSource());
    intent.putExtra("", FlightDetailData.getDepartFlightNo());
    // One-way status travels as the string "true" or "false", not as a boolean extra.
    intent.putExtra("single", FlightDetailData.isOneWay() ? "true" : "false");
    this.activity.startActivity(intent);
    // finish() closes this screen even when FlightListActivity had no earlier instance in the
    // stack.
    this.activity.finish();
  }
}

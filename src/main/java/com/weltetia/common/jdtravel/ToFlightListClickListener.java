package com.weltetia.common.jdtravel;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.jdtravel.flight.FlightDetailData;

final class ToFlightListClickListener
  implements View.OnClickListener
{
  final FlightDetailActivity activity;

  ToFlightListClickListener(FlightDetailActivity paramFlightDetailActivity)
  {
    this.activity = paramFlightDetailActivity;
  }

  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity, FlightListActivity.class);
    localIntent.putExtra("com.360buy:clearTopFlag", true);
    localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    localIntent.putExtra("FLIGHT_GO", true);
    localIntent.putExtra("", FlightDetailData.getDepartCompany());
    localIntent.putExtra("arrCity", FlightDetailData.getDepartSource());
    localIntent.putExtra("", FlightDetailData.getDepartFlightNo());
    localIntent.putExtra("single", FlightDetailData.isOneWay() ? "true" : "false");
    this.activity.startActivity(localIntent);
    this.activity.finish();
  }
}

package com.weltetia.common.jdtravel;

import android.view.View;

final class NoOpClickListener
  implements View.OnClickListener
{
  final FlightDetailActivity activity;

  NoOpClickListener(FlightDetailActivity paramFlightDetailActivity)
  {
    this.activity = paramFlightDetailActivity;
  }

  public final void onClick(View view)
  {
  }
}

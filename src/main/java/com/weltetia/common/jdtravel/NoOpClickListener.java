/*
 * Click listener whose onClick does nothing, so a view using it takes clicks without reacting.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

final class NoOpClickListener
  implements View.OnClickListener
{
  final FlightDetailActivity activity;

  NoOpClickListener(FlightDetailActivity flightDetailActivity)
  {
    this.activity = flightDetailActivity;
  }

  public final void onClick(View view)
  {
  }
}

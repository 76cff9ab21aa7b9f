/*
 * After a stop-city query fails, this resets that row's text and stops its loading animation. It
 * also writes a fixed value into the leg's stored stop info: the trip type for the outbound leg,
 * the trip key for the return.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.flight.FlightDetailData;

final class StopQueryErrorTask
  implements Runnable
{
  final StopQueryListener outer;

  StopQueryErrorTask(StopQueryListener stopQueryListener)
  {
    this.outer = stopQueryListener;
  }

  public final void run()
  {
    this.outer.textView.setText("");
    this.outer.activity.stopLoadingAnimation(this.outer.imageView);
    if (this.outer.isGo)
    {
      FlightDetailData.setTripType("");
      return;
    }
    FlightDetailData.setTripKey("");
  }
}

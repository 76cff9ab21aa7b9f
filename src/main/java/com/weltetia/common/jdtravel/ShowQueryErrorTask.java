/*
 * Posted when the retried limit query again gets an error or empty response; it only refreshes the
 * flight info.
 */
package com.weltetia.common.jdtravel;

final class ShowQueryErrorTask
  implements Runnable
{
  final FlightDetailQueryListener outer;

  ShowQueryErrorTask(FlightDetailQueryListener flightDetailQueryListener)
  {
    this.outer = flightDetailQueryListener;
  }

  public final void run()
  {
    this.outer.activity.refreshFlightInfo();
  }
}

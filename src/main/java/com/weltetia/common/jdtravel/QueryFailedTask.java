/*
 * Runs on the UI thread after a network error from the limit query. It updates the pending mask,
 * then either retries the query once or, if the retry has been used, refreshes the flight info.
 */
package com.weltetia.common.jdtravel;

final class QueryFailedTask
  implements Runnable
{
  final FlightDetailQueryListener outer;

  QueryFailedTask(FlightDetailQueryListener flightDetailQueryListener)
  {
    this.outer = flightDetailQueryListener;
  }

  public final void run()
  {
    this.outer.activity.updatePendingMask();
    if (this.outer.activity.ctripInverseDone)
    {
      this.outer.activity.refreshFlightInfo();
      return;
    }
    // Set before re-querying, so a second failure takes the refresh branch instead of looping.
    this.outer.activity.ctripInverseDone = true;
    this.outer.activity.queryCtripInverse(this.outer.activity.ctripInverseResult);
  }
}

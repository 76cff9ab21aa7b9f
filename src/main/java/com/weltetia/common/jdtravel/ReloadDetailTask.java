/*
 * UI-thread step posted on every limit-query response that refreshes the pending mask after
 * pendingRequests was decremented.
 */
package com.weltetia.common.jdtravel;

final class ReloadDetailTask
  implements Runnable
{
  final FlightDetailQueryListener outer;

  ReloadDetailTask(FlightDetailQueryListener flightDetailQueryListener)
  {
    this.outer = flightDetailQueryListener;
  }

  public final void run()
  {
    this.outer.activity.updatePendingMask();
  }
}

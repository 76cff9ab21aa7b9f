package com.weltetia.common.jdtravel;

final class ReloadDetailTask
  implements Runnable
{
  final FlightDetailQueryListener outer;

  ReloadDetailTask(FlightDetailQueryListener paramFlightDetailQueryListener)
  {
    this.outer = paramFlightDetailQueryListener;
  }

  public final void run()
  {
    this.outer.activity.updatePendingMask();
  }
}

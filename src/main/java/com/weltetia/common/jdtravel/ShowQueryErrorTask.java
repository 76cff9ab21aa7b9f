package com.weltetia.common.jdtravel;

final class ShowQueryErrorTask
  implements Runnable
{
  final FlightDetailQueryListener outer;

  ShowQueryErrorTask(FlightDetailQueryListener paramFlightDetailQueryListener)
  {
    this.outer = paramFlightDetailQueryListener;
  }

  public final void run()
  {
    this.outer.activity.refreshFlightInfo();
  }
}

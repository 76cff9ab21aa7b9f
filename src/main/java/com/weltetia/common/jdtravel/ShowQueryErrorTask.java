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
    FlightDetailActivity.access$6900(this.outer.activity);
  }
}

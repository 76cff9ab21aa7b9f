package com.weltetia.common.jdtravel;

final class QueryFailedTask
  implements Runnable
{
  final FlightDetailQueryListener outer;

  QueryFailedTask(FlightDetailQueryListener paramFlightDetailQueryListener)
  {
    this.outer = paramFlightDetailQueryListener;
  }

  public final void run()
  {
    this.outer.activity.updateTransparentView();
    if (this.outer.activity.hasFeeInfo)
    {
      FlightDetailActivity.access$6900(this.outer.activity);
      return;
    }
    FlightDetailActivity.access$11200(this.outer.activity, true);
    this.outer.activity.requestCtripInverseQuery(this.outer.activity.uniqueKeyParams);
  }
}

package com.weltetia.common.jdtravel;

final class CountdownTask
  implements Runnable
{
  final FlightDetailActivity activity;

  CountdownTask(FlightDetailActivity paramFlightDetailActivity)
  {
    this.activity = paramFlightDetailActivity;
  }

  public final void run()
  {
    try
    {
      if (this.activity.popupCountdown != 0)
      {
        this.activity.delayHandler.postDelayed(this, 1000L);
        String str = Integer.toString(this.activity.popupCountdown);
        this.activity.bookButton.setText("" + str + "");
        this.activity.bookButton.setEnabled(false);
        this.activity.popupCountdown--;
        return;
      }
      this.activity.bookButton.setText("");
      this.activity.bookButton.setEnabled(true);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}

/*
 * Once-per-second countdown on the book button. While activity.countdown is nonzero, the task
 * keeps the button disabled and shows the remaining number, then re-enables the button.
 */
package com.weltetia.common.jdtravel;

final class CountdownTask
  implements Runnable
{
  final FlightDetailActivity activity;

  CountdownTask(FlightDetailActivity flightDetailActivity)
  {
    this.activity = flightDetailActivity;
  }

  public final void run()
  {
    try
    {
      if (this.activity.countdown != 0)
      {
        // Reposts itself before updating. With countdown 3, the button shows 3, 2 and 1 on
        // successive ticks, and the fourth run re-enables it without posting again.
        this.activity.countdownHandler.postDelayed(this, 1000L);
        String str = Integer.toString(this.activity.countdown);
        this.activity.bookButton.setText("" + str + "");
        this.activity.bookButton.setEnabled(false);
        this.activity.countdown--;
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

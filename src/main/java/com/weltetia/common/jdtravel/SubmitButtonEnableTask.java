/*
 * Re-enables the book button; SubmitOrderClickListener posts it one second after disabling the
 * button.
 */
package com.weltetia.common.jdtravel;

final class SubmitButtonEnableTask
  implements Runnable
{
  final SubmitOrderClickListener outer;

  SubmitButtonEnableTask(SubmitOrderClickListener submitOrderClickListener)
  {
    this.outer = submitOrderClickListener;
  }

  public final void run()
  {
    this.outer.activity.bookButton.setEnabled(true);
  }
}

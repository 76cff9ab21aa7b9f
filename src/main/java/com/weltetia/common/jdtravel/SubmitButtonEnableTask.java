package com.weltetia.common.jdtravel;

final class SubmitButtonEnableTask
  implements Runnable
{
  final SubmitOrderClickListener outer;

  SubmitButtonEnableTask(SubmitOrderClickListener paramSubmitOrderClickListener)
  {
    this.outer = paramSubmitOrderClickListener;
  }

  public final void run()
  {
    this.outer.activity.bookButton.setEnabled(true);
  }
}

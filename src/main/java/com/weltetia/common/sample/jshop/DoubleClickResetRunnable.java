/*
 * Runnable that carries the DoubleClickListener posting it; its run method has an empty body.
 */
package com.weltetia.common.sample.jshop;

final class DoubleClickResetRunnable implements Runnable
{
  final DoubleClickListener listener;

  DoubleClickResetRunnable(DoubleClickListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void run()
  {
  }
}

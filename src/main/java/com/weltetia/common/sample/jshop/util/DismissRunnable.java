/*
 * Dismisses the shared dialog after a background touch, reporting nothing to any listener.
 */
package com.weltetia.common.sample.jshop.util;

final class DismissRunnable
  implements Runnable
{
  final DialogTouchListener listener;

  DismissRunnable(DialogTouchListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public final void run()
  {
    this.listener.dialog.mDialog.dismiss();
  }
}

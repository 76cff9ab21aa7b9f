/*
 * Runs after the cancel_icon button's slide-out: dismisses the shared dialog first, then calls
 * onConfirm only if a listener was given.
 */
package com.weltetia.common.sample.jshop.util;

final class ConfirmDismissRunnable
  implements Runnable
{
  final CancelClickListener owner;
  
  ConfirmDismissRunnable(CancelClickListener clickListener)
  {
    this.owner = clickListener;
  }
  
  @Override
  public final void run()
  {
    this.owner.dialog.mDialog.dismiss();
    if(this.owner.callback != null){
      this.owner.callback.onConfirm();
    }
  }
}

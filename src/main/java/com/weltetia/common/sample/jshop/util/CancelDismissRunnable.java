/*
 * Runs after the back button's slide-out: dismisses the shared dialog first, then calls onCancel
 * only if a listener was given.
 */
package com.weltetia.common.sample.jshop.util;

final class CancelDismissRunnable
  implements Runnable
{
  final BackClickListener owner;
  
  CancelDismissRunnable(BackClickListener clickListener)
  {
    this.owner = clickListener;
  }
  
  @Override
  public final void run()
  {
    this.owner.dialog.mDialog.dismiss();
    if(this.owner.callback != null){
      this.owner.callback.onCancel();
    }
  }
}

/*
 * Runnable that finishes the given activity. HttpErrorDialogClickListener posts it with a 50 ms
 * delay after the negative button dismisses the dialog.
 */
package com.weltetia.common.network;

import android.app.Activity;

final class FinishActivityTask
  implements Runnable
{
  final HttpErrorDialogClickListener listener;
  final Activity activity;

  FinishActivityTask(HttpErrorDialogClickListener listener, Activity activity)
  {
    this.listener = listener;
    this.activity = activity;
  }

  @Override
  public void run()
  {
    this.activity.finish();
  }
}

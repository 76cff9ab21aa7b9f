/*
 * Posted Runnable that asks the input method manager to show the keyboard for the pay-password
 * dialog's edit text. payPasswordDialog must be set before it runs.
 */
package com.weltetia.common.jdtravel;

import android.view.inputmethod.InputMethodManager;

final class ShowSoftInputTask
  implements Runnable
{
  final FlightDetailActivity activity;

  ShowSoftInputTask(FlightDetailActivity flightDetailActivity)
  {
    this.activity = flightDetailActivity;
  }

  public final void run()
  {
    ((InputMethodManager)this.activity.getSystemService("input_method")).showSoftInput(this.activity.payPasswordDialog.editText, 0);
  }
}

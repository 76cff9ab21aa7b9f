/*
 * Dismiss callback for a dialog on the detail screen that toggles the soft keyboard and then also
 * dismisses the activity's currentDialog.
 */
package com.weltetia.common.jdtravel;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

final class DialogDismissListener2
  implements DialogInterface.OnDismissListener
{
  final FlightDetailActivity activity;

  DialogDismissListener2(FlightDetailActivity flightDetailActivity)
  {
    this.activity = flightDetailActivity;
  }

  public final void onDismiss(DialogInterface dialog)
  {
    ((InputMethodManager)this.activity.getSystemService("input_method")).toggleSoftInput(0, 2);
    // currentDialog is shared activity state, may be null, and is one of the things
    // PasswordInputListener sets.
    if (this.activity.currentDialog != null)
      this.activity.currentDialog.dismiss();
  }
}

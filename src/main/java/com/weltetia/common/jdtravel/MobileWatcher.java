/*
 * Text watcher that caps the phone field at 11 characters by trimming any longer text from the
 * end.
 */
package com.weltetia.common.jdtravel;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

final class MobileWatcher
  implements TextWatcher
{
  final FlightDetailActivity activity;

  MobileWatcher(FlightDetailActivity flightDetailActivity)
  {
    this.activity = flightDetailActivity;
  }

  public final void afterTextChanged(Editable s)
  {
  }

  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
    if ((s != null) && (s.length() > 11))
    {
      // Drops only the last character. Because setText re-enters this watcher, a pasted
      // 14-character number is trimmed step by step (13, 12, 11) and stops at 11.
      this.activity.phoneEdit.setText(s.subSequence(0, -1 + s.length()));
      Editable editable = this.activity.phoneEdit.getText();
      // setText moves the cursor, so it is put back at the end for further typing.
      if (editable != null)
        Selection.setSelection(editable, editable.length());
    }
  }
}

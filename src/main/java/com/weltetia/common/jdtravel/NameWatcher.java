/*
 * Text watcher that caps the name field at 30 characters, showing an acknowledgement dialog and
 * trimming the text from the end whenever it grows longer.
 */
package com.weltetia.common.jdtravel;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.weltetia.common.jdtravel.ui.FlightDialogs;

final class NameWatcher
  implements TextWatcher
{
  final FlightDetailActivity activity;

  NameWatcher(FlightDetailActivity flightDetailActivity)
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
    if ((s != null) && (s.length() > 30))
    {
      // The dialog is shown on every call that finds more than 30 characters.
      FlightDialogs.showAcknowledgeDialog(this.activity, "\u59d3\u540d\u4e0d\u80fd\u8d85\u8fc730\u4e2a\u5b57\u7b26");
      // Drops only the last character, and setText re-enters this watcher. A pasted 33-character
      // name goes 32, 31, 30, so the dialog is requested three times before the text fits.
      this.activity.nameEdit.setText(s.subSequence(0, -1 + s.length()));
      Editable editable = this.activity.nameEdit.getText();
      // The cursor is moved back to the end after the replacement text is set.
      if (editable != null)
        Selection.setSelection(editable, editable.length());
    }
  }
}

package com.weltetia.common.jdtravel;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.weltetia.common.jdtravel.ui.FlightDialogs;

final class NameWatcher
  implements TextWatcher
{
  final FlightDetailActivity activity;

  NameWatcher(FlightDetailActivity paramFlightDetailActivity)
  {
    this.activity = paramFlightDetailActivity;
  }

  public final void afterTextChanged(Editable paramEditable)
  {
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    if ((paramCharSequence != null) && (paramCharSequence.length() > 30))
    {
      FlightDialogs.showAcknowledgeDialog(this.activity, "\u59d3\u540d\u4e0d\u80fd\u8d85\u8fc730\u4e2a\u5b57\u7b26");
      this.activity.nameEdit.setText(paramCharSequence.subSequence(0, -1 + paramCharSequence.length()));
      Editable localEditable = this.activity.nameEdit.getText();
      if (localEditable != null)
        Selection.setSelection(localEditable, localEditable.length());
    }
  }
}

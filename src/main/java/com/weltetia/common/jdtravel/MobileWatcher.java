package com.weltetia.common.jdtravel;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

final class MobileWatcher
  implements TextWatcher
{
  final FlightDetailActivity activity;

  MobileWatcher(FlightDetailActivity paramFlightDetailActivity)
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
    if ((paramCharSequence != null) && (paramCharSequence.length() > 11))
    {
      this.activity.phoneEdit.setText(paramCharSequence.subSequence(0, -1 + paramCharSequence.length()));
      Editable localEditable = this.activity.phoneEdit.getText();
      if (localEditable != null)
        Selection.setSelection(localEditable, localEditable.length());
    }
  }
}

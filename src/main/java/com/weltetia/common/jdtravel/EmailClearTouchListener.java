/*
 * Touch handler for the email field that wipes an existing entry the first time the user touches
 * it while isEmailType is the string "false".
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.util.BoarderValidator;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.weltetia.common.jdtravel.util.CalendarUtil;

final class EmailClearTouchListener
  implements View.OnTouchListener
{
  final FlightDetailActivity activity;

  EmailClearTouchListener(FlightDetailActivity flightDetailActivity)
  {
    this.activity = flightDetailActivity;
  }

  public final boolean onTouch(View v, MotionEvent event)
  {
    // Acts on finger lift only when the field has text and the flag is "false". It then clears the
    // field and the activity's email, and sets the flag to "true" so later touches leave the text
    // alone.
    if ((event.getAction() == MotionEvent.ACTION_UP) && (!TextUtils.isEmpty(BoarderValidator.getText(this.activity.emailEdit))) && ("false".equals(this.activity.isEmailType)))
    {
      this.activity.emailEdit.setText("");
      this.activity.email = "";
      this.activity.isEmailType = "true";
    }
    // Returning false lets the EditText still handle the touch normally.
    return false;
  }
}

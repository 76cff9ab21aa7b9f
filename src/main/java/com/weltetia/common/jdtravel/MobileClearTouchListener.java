/*
 * Touch handler for the phone field that wipes an existing entry the first time the user touches
 * it while isMobileType is the string "false".
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.util.BoarderValidator;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.weltetia.common.jdtravel.util.CalendarUtil;

final class MobileClearTouchListener
  implements View.OnTouchListener
{
  final FlightDetailActivity activity;

  MobileClearTouchListener(FlightDetailActivity flightDetailActivity)
  {
    this.activity = flightDetailActivity;
  }

  public final boolean onTouch(View v, MotionEvent event)
  {
    // Acts on finger lift only when the field has text and the flag is "false". It then clears the
    // field and the activity's mobile value, and sets the flag to "true" so later touches keep the
    // text.
    if ((event.getAction() == MotionEvent.ACTION_UP) && (!TextUtils.isEmpty(BoarderValidator.getText(this.activity.phoneEdit))) && ("false".equals(this.activity.isMobileType)))
    {
      this.activity.phoneEdit.setText("");
      this.activity.mobile = "";
      this.activity.isMobileType = "true";
    }
    // Returning false lets the EditText still handle the touch normally.
    return false;
  }
}

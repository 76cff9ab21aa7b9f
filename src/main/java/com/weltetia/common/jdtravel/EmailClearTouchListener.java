package com.weltetia.common.jdtravel;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.weltetia.common.jdtravel.util.CalendarUtil;

final class EmailClearTouchListener
  implements View.OnTouchListener
{
  final FlightDetailActivity activity;

  EmailClearTouchListener(FlightDetailActivity paramFlightDetailActivity)
  {
    this.activity = paramFlightDetailActivity;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    if ((paramMotionEvent.getAction() == 1) && (!TextUtils.isEmpty(CalendarUtil.getInputText(this.activity.emailEdit))) && ("false".equals(this.activity.emailTypeFlag)))
    {
      this.activity.emailEdit.setText("");
      this.activity.email = "";
      this.activity.emailTypeFlag = "true";
    }
    return false;
  }
}

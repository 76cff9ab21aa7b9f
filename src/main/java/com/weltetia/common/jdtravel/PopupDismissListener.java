/*
 * Popup dismiss callback that resets the activity window's alpha to 1.0, full opacity, whatever
 * value it held while the popup was open.
 */
package com.weltetia.common.jdtravel;

import android.widget.PopupWindow;

import com.weltetia.common.jdtravel.util.TravelRuntime;

final class PopupDismissListener
  implements PopupWindow.OnDismissListener
{
  final FlightDetailActivity activity;

  PopupDismissListener(FlightDetailActivity flightDetailActivity)
  {
    this.activity = flightDetailActivity;
  }

  public final void onDismiss()
  {
    TravelRuntime.setWindowAlpha(this.activity, 1.0F);
  }
}

/*
 * Click handler that closes the popup it was built with, if that popup is showing.
 */
package com.weltetia.common.jdtravel;

import android.view.View;
import android.widget.PopupWindow;

final class PopupCloseClickListener
  implements View.OnClickListener
{
  final FlightDetailActivity activity;
  final PopupWindow popup;

  PopupCloseClickListener(FlightDetailActivity flightDetailActivity, PopupWindow popupWindow)
  {
    this.activity = flightDetailActivity;
    this.popup = popupWindow;
  }

  public final void onClick(View view)
  {
    // A null popup or one already hidden is ignored.
    if ((this.popup != null) && (this.popup.isShowing()))
      this.popup.dismiss();
  }
}

/*
 * Key listener that makes the menu key close the activity's price popup.
 */
package com.weltetia.common.jdtravel;

import android.view.KeyEvent;
import android.view.View;

final class DialogKeyListener
  implements View.OnKeyListener
{
  final FlightDetailActivity activity;

  DialogKeyListener(FlightDetailActivity flightDetailActivity)
  {
    this.activity = flightDetailActivity;
  }

  public final boolean onKey(View view, int keyCode, KeyEvent event)
  {
    // Only the first ACTION_DOWN of a menu press acts, so a held key or the ACTION_UP does nothing
    // more. The press is consumed even with no popup showing, and every other key returns false so
    // it passes through.
    if ((keyCode == KeyEvent.KEYCODE_MENU) && (event.getRepeatCount() == 0) && (event.getAction() == KeyEvent.ACTION_DOWN))
    {
      if ((this.activity.pricePopup != null) && (this.activity.pricePopup.isShowing()))
        this.activity.pricePopup.dismiss();
      return true;
    }
    return false;
  }
}

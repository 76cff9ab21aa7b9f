/*
 * Key listener that makes the menu key close the popup it was built with. It works the same as
 * DialogKeyListener but for any Activity and PopupWindow passed in.
 */
package com.weltetia.common.jdtravel;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

final class PopupKeyListener
  implements View.OnKeyListener
{
  final Activity activity;
  final PopupWindow popup;

  PopupKeyListener(Activity paramFlightDetailActivity, PopupWindow popupWindow)
  {
    this.activity = paramFlightDetailActivity;
    this.popup = popupWindow;
  }

  public final boolean onKey(View view, int keyCode, KeyEvent event)
  {
    // Only the first ACTION_DOWN of a menu press acts. The press is consumed even when the popup
    // is absent or hidden, and all other keys return false.
    if ((keyCode == KeyEvent.KEYCODE_MENU) && (event.getRepeatCount() == 0) && (event.getAction() == KeyEvent.ACTION_DOWN))
    {
      if ((this.popup != null) && (this.popup.isShowing()))
        this.popup.dismiss();
      return true;
    }
    return false;
  }
}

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

  PopupKeyListener(Activity paramFlightDetailActivity, PopupWindow paramPopupWindow)
  {
    this.activity = paramFlightDetailActivity;
    this.popup = paramPopupWindow;
  }

  public final boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent)
  {
    if ((paramInt == KeyEvent.KEYCODE_MENU) && (paramKeyEvent.getRepeatCount() == 0) && (paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN))
    {
      if ((this.popup != null) && (this.popup.isShowing()))
        this.popup.dismiss();
      return true;
    }
    return false;
  }
}

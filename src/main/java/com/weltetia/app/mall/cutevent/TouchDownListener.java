/*
 * Opens the cutting page's quit dialog on touch-down and consumes that event by returning true.
 * Other actions return false, so the view's own handling goes on.
 */
package com.weltetia.app.mall.cutevent;

import android.view.MotionEvent;
import android.view.View;

final class TouchDownListener
  implements View.OnTouchListener
{
  final CuttingActivity activity;

  TouchDownListener(CuttingActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    if (event.getAction() == MotionEvent.ACTION_DOWN)
    {
      activity.showQuitDialog();
      return true;
    }
    return false;
  }
}

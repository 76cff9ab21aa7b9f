/*
 * Runnable that focuses or unfocuses the activity's markEditText when run, and keeps markIcon's
 * visibility in step with that focus state.
 */
package com.weltetia.app.mall.settlement.view.activity;

final class InputFocusTask implements Runnable
{
  final NewFillOrderActivity activity;
  final boolean focused;
  
  InputFocusTask(NewFillOrderActivity paramNewFillOrderActivity, boolean paramBoolean)
  {
    this.activity = paramNewFillOrderActivity;
    this.focused = paramBoolean;
  }

  public void run()
  {
	  if (this.focused)
    {
      this.activity.markEditText.requestFocus();
      this.activity.markIcon.setVisibility(0);
    }
    else
    {
      this.activity.markEditText.clearFocus();
      // 4 is View.INVISIBLE, so the icon is hidden but keeps its layout space; 0 above is
      // View.VISIBLE.
      this.activity.markIcon.setVisibility(4);
    }
    
  }
}

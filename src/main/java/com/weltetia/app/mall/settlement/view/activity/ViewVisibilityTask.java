/*
 * Runnable that applies a stored visibility value to the activity's fareLayout when run, so the
 * change can be posted for later.
 */
package com.weltetia.app.mall.settlement.view.activity;

final class ViewVisibilityTask implements Runnable
{
  final NewFillOrderActivity activity;
  final int visibility;
  
  ViewVisibilityTask(NewFillOrderActivity paramNewFillOrderActivity, int paramInt)
  {
    this.activity = paramNewFillOrderActivity;
    this.visibility = paramInt;
  }

  public void run()
  {
    this.activity.fareLayout.setVisibility(this.visibility);
  }
}

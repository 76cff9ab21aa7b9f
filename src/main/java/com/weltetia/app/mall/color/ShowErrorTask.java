/*
 * Reveals the activity's error view and binds its retry button to a RetryClickListener that holds
 * this task.
 */
package com.weltetia.app.mall.color;

import android.view.View;

/**
 * @hide
 */
final class ShowErrorTask
  implements Runnable
{
  final SimilarProductListActivity activity;

  ShowErrorTask(SimilarProductListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    this.activity.errorView.setVisibility( View.VISIBLE);
    this.activity.errorLoadingBut.setOnClickListener( new RetryClickListener(ShowErrorTask.this));
  }
}

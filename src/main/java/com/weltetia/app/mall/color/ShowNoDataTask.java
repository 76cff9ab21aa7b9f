/*
 * Switches the activity to its no-data state, hiding the loading and error views and showing the
 * no-data view.
 */
package com.weltetia.app.mall.color;

import android.view.View;

/**
 * @hide
 */
final class ShowNoDataTask
  implements Runnable
{
  final SimilarProductListActivity activity;

  ShowNoDataTask(SimilarProductListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    this.activity.loadingView.setVisibility(View.GONE);
    this.activity.errorView.setVisibility(View.GONE);
    this.activity.noDataView.setVisibility(View.VISIBLE);
  }
}

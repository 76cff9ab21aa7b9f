/*
 * Retry handler installed by ShowErrorTask: shows the loading view, hides the error and no-data
 * views, and requests data again for the model's imageUrl.
 */
package com.weltetia.app.mall.color;

import android.view.View;

/**
 * @hide
 */
final class RetryClickListener
  implements View.OnClickListener
{
	final ShowErrorTask task;

	RetryClickListener(ShowErrorTask task)
  {
		this.task = task;
  }

  @Override
  public final void onClick(View view)
  {
	  task.activity.loadingView.setVisibility(View.VISIBLE );
	  task.activity.errorView.setVisibility(View.GONE);
	  task.activity.noDataView.setVisibility( View.GONE);

	  task.activity.getDataFromNet(task.activity.colorBuyModel.imageUrl);
  }
}

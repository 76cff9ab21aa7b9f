/*
 * Runnable that hides the activity's channel search layout through SearchViewHelper at whatever
 * time the caller runs or posts it.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;

class HideChannelSearchRunnable
  implements Runnable
{
  final ProductListActivity activity;
  
  HideChannelSearchRunnable(ProductListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    SearchViewHelper.hideView(this.activity.channelSearchLayout);
  }
}

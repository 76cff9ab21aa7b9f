/*
 * Runnable that hides the activity's cart tip image through SearchViewHelper at whatever time the
 * caller runs or posts it.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;

class HideCarTipRunnable
  implements Runnable
{
  final ProductListActivity activity;
  
  HideCarTipRunnable(ProductListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    SearchViewHelper.hideView(this.activity.myCarTipImg);
  }
}

/*
 * Runnable that sets the filter menu layout's width in its layout params to the popup width that
 * SearchViewHelper computes for the activity.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;

class FilterMenuWidthRunnable
  implements Runnable
{
  final ProductListActivity activity;
  
  FilterMenuWidthRunnable(ProductListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    this.activity.filterMenuLayout.getLayoutParams().width = SearchViewHelper.getPopupWidth(this.activity);
  }
}

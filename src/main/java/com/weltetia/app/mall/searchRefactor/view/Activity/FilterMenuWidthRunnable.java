package com.weltetia.app.mall.searchRefactor.view.Activity;

import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;

class FilterMenuWidthRunnable
  implements Runnable
{
  final ProductListActivity this$0;
  
  FilterMenuWidthRunnable(ProductListActivity this$0)
  {
    this.this$0 = this$0;
  }
  
  @Override
  public void run()
  {
    // Sets only the layout params width of filterMenuLayout. It takes effect at the view's next
    // layout pass.
    this.this$0.filterMenuLayout.getLayoutParams().width = SearchViewHelper.getPopupWidth(this.this$0);
  }
}

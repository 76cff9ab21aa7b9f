package com.weltetia.app.mall.searchRefactor.view.Activity;

class TagsScrollRunnable
  implements Runnable
{
  final ProductListActivity activity;
  
  TagsScrollRunnable(ProductListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    // 66 is View.FOCUS_RIGHT, which scrolls the horizontal tag layout to its end.
    activity.horzLayout.fullScroll(66);
  }
}

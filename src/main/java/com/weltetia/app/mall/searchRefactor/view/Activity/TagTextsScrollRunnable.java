package com.weltetia.app.mall.searchRefactor.view.Activity;

class TagTextsScrollRunnable
  implements Runnable
{
  final ProductListActivity activity;
  
  TagTextsScrollRunnable(ProductListActivity activity)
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

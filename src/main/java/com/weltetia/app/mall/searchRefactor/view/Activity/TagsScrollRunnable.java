package com.weltetia.app.mall.searchRefactor.view.Activity;

class TagsScrollRunnable
  implements Runnable
{
  final ProductListActivity this$0;
  
  TagsScrollRunnable(ProductListActivity this$0)
  {
    this.this$0 = this$0;
  }
  
  @Override
  public void run()
  {
    // 66 is View.FOCUS_RIGHT, which scrolls the horizontal tag layout to its end.
    this$0.horzLayout.fullScroll(66);
  }
}

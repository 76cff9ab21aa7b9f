package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.view.View;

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
    // Scrolls the horizontal tag layout to its end.
    activity.horzLayout.fullScroll(View.FOCUS_RIGHT);
  }
}

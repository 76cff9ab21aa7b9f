package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.view.View;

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
    // Scrolls the horizontal tag layout to its end.
    activity.horzLayout.fullScroll(View.FOCUS_RIGHT);
  }
}

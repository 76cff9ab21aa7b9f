package com.weltetia.app.mall.searchRefactor.view.Activity;

import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;

class HideChannelSearchRunnable
  implements Runnable
{
  final ProductListActivity this$0;
  
  HideChannelSearchRunnable(ProductListActivity this$0)
  {
    this.this$0 = this$0;
  }
  
  @Override
  public void run()
  {
    // Runnable that hides channelSearchLayout whenever it runs.
    SearchViewHelper.hideView(this.this$0.channelSearchLayout);
  }
}

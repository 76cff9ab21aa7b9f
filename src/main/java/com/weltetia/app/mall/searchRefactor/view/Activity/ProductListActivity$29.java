/*
 * Forwards a cloud tag click to the activity, passing the position and the recommended word at
 * that position. An empty word list is skipped, and any exception, such as a position past the
 * list's end, is swallowed.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import com.weltetia.common.tagcloud.CloudTagLayout;

class ProductListActivity$29
  implements CloudTagLayout.TagItemClickListener
{
  final ProductListActivity this$0;
  
  ProductListActivity$29(ProductListActivity this$0)
  {
    this.this$0 = this$0;
  }
  
  @Override
  public void itemClick(int paramInt)
  {
    try
    {
      if (!this$0.recommendWords.isEmpty()) {
        this$0.onRecommendClicked(paramInt, (String)this$0.recommendWords.get(paramInt));
      }
      return;
    }
    catch (Exception localException) {}
  }
}

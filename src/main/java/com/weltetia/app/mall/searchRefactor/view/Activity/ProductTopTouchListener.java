package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returning true consumes every touch, so it is never handled further.
 */
class ProductTopTouchListener
  implements View.OnTouchListener
{
  final ProductListActivity this$0;
  
  ProductTopTouchListener(ProductListActivity this$0)
  {
    this.this$0 = this$0;
  }
  
  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    return true;
  }
}

/*
 * Consumes every touch on the view it is attached to by returning true, so each event is marked as
 * handled there.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.view.MotionEvent;
import android.view.View;

class FilterMenuTouchListener
  implements View.OnTouchListener
{
  final ProductListActivity activity;
  
  FilterMenuTouchListener(ProductListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    return true;
  }
}

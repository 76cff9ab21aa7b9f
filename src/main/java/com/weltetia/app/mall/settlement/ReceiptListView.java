/*
 * Keeps touch gestures inside a list that sits within another scrolling view group.
 */
package com.weltetia.app.mall.settlement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;

public class ReceiptListView extends ListView
{
  /**
   * Ancestor that is told not to intercept touches; while it is unset, events are dispatched
   * without that request.
   */
  private ViewGroup parentViewGroup;

  public ReceiptListView(Context context)
  {
    super(context);
  }

  public ReceiptListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public ReceiptListView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }

  public void setParentViewGroup(ViewGroup parentViewGroup)
  {
    this.parentViewGroup = parentViewGroup;
  }

  /**
   * The request is made on every dispatched event, so the parent cannot take over a gesture
   * partway through.
   */
  public boolean dispatchTouchEvent(MotionEvent event)
  {
    if (this.parentViewGroup != null)
      this.parentViewGroup.requestDisallowInterceptTouchEvent(true);
    return super.dispatchTouchEvent(event);
  }
}

/*
 * A ViewPager that stops intercepting touch gestures starting inside a registered inner ViewPager,
 * so the inner one can handle its own swipes. setInnerViewPager must be called before touches
 * arrive. The decision is made on ACTION_DOWN and held for the rest of the gesture.
 */
package com.weltetia.app.mall.product.detail.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PDTabViewPager extends ViewPager
{
  private ViewPager innerViewPager;
  private boolean touchInInnerPager;

  public PDTabViewPager(Context context)
  {
    super(context);
  }

  public PDTabViewPager(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
  }

  public final void setInnerViewPager(ViewPager viewPager)
  {
    this.innerViewPager = viewPager;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
    {
      // Leave gestures that start inside the inner pager to that pager
      boolean inside = false;
      if (this.innerViewPager != null)
      {
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        int[] location = new int[2];
        this.innerViewPager.getLocationOnScreen(location);
        int left = location[0];
        int right = left + this.innerViewPager.getWidth();
        int top = location[1];
        int bottom = top + this.innerViewPager.getHeight();
        // Uses screen coordinates with strict bounds. With the inner pager at left 0 and width
        // 1080, rawX 0 or 1080 counts as outside.
        if ((left < rawX) && (rawX < right) && (top < rawY) && (rawY < bottom))
          inside = true;
      }
      this.touchInInnerPager = inside;
      break;
    }
    default:
      break;
    }
    // Returning false leaves every event of this gesture to the child views.
    if (this.touchInInnerPager)
      return false;
    return super.onInterceptTouchEvent(event);
  }
}

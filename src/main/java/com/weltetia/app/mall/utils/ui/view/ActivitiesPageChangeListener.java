/*
 * Relays ViewPager page events for an ActivitiesCarouselFigureViewPager to its userPageListener in
 * real positions, and moves the pager off item 0 and the last item. From either end it jumps
 * without animation to the adapter's loop position. That happens directly when the scroll state
 * goes idle, or through a posted ActivitiesPageJumpTask when a zero offset repeats there.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.support.v4.view.ViewPager;

final class ActivitiesPageChangeListener implements ViewPager.OnPageChangeListener
{
  private float lastScrollOffset;
  private float lastSelectedPage;
  final ActivitiesCarouselFigureViewPager pager;

  ActivitiesPageChangeListener(ActivitiesCarouselFigureViewPager carouselPager)
  {
    this.pager = carouselPager;
    // Both fields start at -1, a value that means nothing has been seen yet.
    this.lastScrollOffset = -1.0F;
    this.lastSelectedPage = -1.0F;
  }

  @Override
  public final void onPageSelected(int position)
  {
    int i = this.pager.getRealPosition(position);
    // Repeated selections that map to the same real position are reported only once.
    if (this.lastSelectedPage != i)
    {
      this.lastSelectedPage = i;
      if (this.pager.userPageListener != null)
        this.pager.userPageListener.onPageSelected(i);
    }
  }

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
    if (this.pager.adapter != null)
    {
      int loopPosition = this.pager.adapter.getLoopPosition(position);
      // Two callbacks in a row with offset 0 at an end page mean the pager is resting there. The
      // jump is posted so it runs after this callback returns.
      if ((positionOffset == 0.0F) && (this.lastScrollOffset == 0.0F) && ((position == 0) || (position == -1 + this.pager.adapter.getCount())))
        this.pager.post(new ActivitiesPageJumpTask(this, loopPosition));
    }
    this.lastScrollOffset = positionOffset;
    int realPosition = this.pager.getRealPosition(position);
    if (this.pager.userPageListener != null)
      if ((this.pager.adapter == null) || (realPosition == -1 + this.pager.adapter.getDataSize()))
        if (positionOffset > 0.5D)
          this.pager.userPageListener.onPageScrolled(0, 0.0F, 0);
        else
          this.pager.userPageListener.onPageScrolled(realPosition, 0.0F, 0);
      else
        this.pager.userPageListener.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
  }

  @Override
  public final void onPageScrollStateChanged(int state)
  {
    if (this.pager.adapter != null)
    {
      int currentItem = this.pager.getCurrentItem();
      // State 0 is ViewPager's idle state. Only then is an end item swapped for its loop position;
      // with count 5, item 4 moves to getLoopPosition(4).
      if ((state == 0) && ((currentItem == 0) || (currentItem == -1 + this.pager.adapter.getCount())))
      {
        int location = this.pager.adapter.getLoopPosition(currentItem);
        this.pager.setCurrentItem(location, false);
      }
    }
    if (this.pager.userPageListener != null)
      this.pager.userPageListener.onPageScrollStateChanged(state);
  }
}

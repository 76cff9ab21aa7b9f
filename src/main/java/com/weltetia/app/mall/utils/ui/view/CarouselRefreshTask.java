/*
 * Rebuilds an ActivitiesCarouselFigureView's cursor for the pager's current page count, then
 * schedules the next auto-play page.
 */
package com.weltetia.app.mall.utils.ui.view;

final class CarouselRefreshTask implements Runnable
{
  final ActivitiesCarouselFigureView carousel;

  CarouselRefreshTask(ActivitiesCarouselFigureView carouselView)
  {
    this.carousel = carouselView;
  }

  @Override
  public final void run()
  {
    this.carousel.createCursor(this.carousel.viewPager.getCount());
    this.carousel.scheduleNextPage();
  }
}

/*
 * Returns a CarouselFigureView's pager to its starting page without animation, and does nothing
 * when the pager or its adapter is absent.
 */
package com.weltetia.app.mall.utils.ui.view;

final class CarouselResetTask implements Runnable
{
  final CarouselFigureView carousel;

  CarouselResetTask(CarouselFigureView carouselView)
  {
    this.carousel = carouselView;
  }

  @Override
  public final void run()
  {
    if ((this.carousel.viewPager != null) && (this.carousel.viewPager.getAdapter() != null))
      if ((this.carousel.viewPager.getAdapter().getCount() <= 1) || (!this.carousel.looping))
        this.carousel.viewPager.setCurrentItem(0, false);
      else
        this.carousel.viewPager.setCurrentItem(1, false);
  }
}

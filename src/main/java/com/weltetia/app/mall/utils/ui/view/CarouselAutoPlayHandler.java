/*
 * Advances a CarouselFigureView's pager for each auto-play message whose obj timestamp equals the
 * carousel's lastSwitchTime. It acts only while isPlaying is false, the pager has more than one
 * child, and the adapter has at least two pages. In looping mode it steps through a range bounded
 * by getRealCount; otherwise it cycles modulo the adapter count.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.os.Handler;
import android.os.Message;

final class CarouselAutoPlayHandler extends Handler
{
  final CarouselFigureView carousel;

  CarouselAutoPlayHandler(CarouselFigureView carouselView)
  {
    this.carousel = carouselView;
  }

  @Override
  public final void handleMessage(Message message)
    {
      if ((!this.carousel.isPlaying) && (this.carousel.viewPager != null) && (this.carousel.viewPager.getChildCount() > 1) && (this.carousel.viewPager.getAdapter() != null) && (this.carousel.viewPager.getAdapter().getCount() >= 2)) {
        long timestamp;
        try
        {
          // A null or non-Long obj ends handling of this message.
          timestamp = ((Long)message.obj).longValue();
        }catch (Exception e){
          return;
        }
        // only the most recently scheduled message advances the page
        if ((this.carousel.lastSwitchTime - timestamp) == 0L)
        {
          int i = message.what;
          if (this.carousel.looping)
          {
            // In looping mode with getRealCount() of 3: what 0 while off item 0 goes to item 4,
            // what 4 goes to item 2, and what 1 goes to item 2.
            if ((i == 0) && (this.carousel.viewPager.getCurrentItem() != 0))
              this.carousel.viewPager.setCurrentItem(1 + this.carousel.viewPager.getRealCount());
            else if (i == 1 + this.carousel.viewPager.getRealCount())
              this.carousel.viewPager.setCurrentItem(2);
            else
              this.carousel.viewPager.setCurrentItem(i + 1);
          }
          else
          {
            // Without looping and with 3 pages, what 2 wraps to page 0.
            this.carousel.viewPager.setCurrentItem((i + 1) % this.carousel.viewPager.getAdapter().getCount());
          }
        }
    }
  }
}

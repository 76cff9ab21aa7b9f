/*
 * Advances an ActivitiesCarouselFigureView's pager by one page for each auto-play message. A
 * message carries the page index in what and its scheduling timestamp in obj. It acts only while
 * the carousel's isPlaying flag is false, its pager exists with more than one child, and the
 * timestamp equals the carousel's lastSwitchTime.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.os.Handler;
import android.os.Message;

final class ActivitiesAutoPlayHandler extends Handler
{
  final ActivitiesCarouselFigureView carousel;

  ActivitiesAutoPlayHandler(ActivitiesCarouselFigureView carouselView)
  {
    this.carousel = carouselView;
  }

  @Override
  public final void handleMessage(Message message)
    {
      if ((!this.carousel.isPlaying) && (this.carousel.viewPager != null) && (this.carousel.viewPager.getChildCount() > 1)) {
        long timestamp;
        try
        {
          // A null or non-Long obj throws here, and the message is dropped without moving the
          // page.
          timestamp = ((Long)message.obj).longValue();
        }catch (Exception e){
          return;
        }
        // only the most recently scheduled message advances the page
        if ((this.carousel.lastSwitchTime - timestamp) == 0L)
        {
          int i = message.what;
          // With getCount() of 3: what 0 while off item 0 jumps to item 4, what 4 jumps to item 2,
          // and what 2 goes to item 3.
          if ((i == 0) && (this.carousel.viewPager.getCurrentItem() != 0))
            this.carousel.viewPager.setCurrentItem(1 + this.carousel.viewPager.getCount());
          else if (i == 1 + this.carousel.viewPager.getCount())
            this.carousel.viewPager.setCurrentItem(2);
          else
            this.carousel.viewPager.setCurrentItem(i + 1);
        }
    }
  }
}

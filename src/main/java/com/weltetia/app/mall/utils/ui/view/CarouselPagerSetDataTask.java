/*
 * Feeds a data list to an ActivitiesCarouselFigureViewPager by setting its count, then its data,
 * then posting the pager's readyCallback through its activity if one is set. A null or empty list
 * leaves the pager untouched.
 */
package com.weltetia.app.mall.utils.ui.view;

import java.util.ArrayList;

final class CarouselPagerSetDataTask implements Runnable
{
  final ArrayList list;
  final ActivitiesCarouselFigureViewPager pager;

  CarouselPagerSetDataTask(ActivitiesCarouselFigureViewPager carouselPager, ArrayList dataList)
  {
    this.pager = carouselPager;
    this.list = dataList;
  }

  @Override
  public final void run()
  {
    if ((this.list != null) && (this.list.size() > 0)) {
        pager.setCount(this.list.size());
        pager.setData(this.list);
        if (pager.readyCallback != null)
          pager.activity.post(pager.readyCallback);
    }
  }
}

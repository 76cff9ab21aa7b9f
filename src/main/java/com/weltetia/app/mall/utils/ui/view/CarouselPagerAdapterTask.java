/*
 * Builds an adapter from a data list and installs it on an ActivitiesCarouselFigureViewPager. The
 * adapter is stored in the pager's adapter field before setAdapter runs, so page listeners can
 * read it.
 */
package com.weltetia.app.mall.utils.ui.view;

import java.util.ArrayList;

final class CarouselPagerAdapterTask implements Runnable
{
  final ArrayList list;
  final ActivitiesCarouselFigureViewPager pager;

  CarouselPagerAdapterTask(ActivitiesCarouselFigureViewPager carouselPager, ArrayList dataList)
  {
    this.pager = carouselPager;
    this.list = dataList;
  }

  @Override
  public final void run()
  {
    pager.adapter = pager.createAdapter(this.list);
    pager.setAdapter(pager.adapter);
    // With more than one item the pager starts on item 1, not item 0, which the page-change
    // listener treats as an end page to jump away from.
    if (pager.size > 1)
      pager.setCurrentItem(1, false);
  }
}

/*
 * Handles a tap on one page of an ActivitiesCarouselFigureViewPager, bound to the
 * CompleteOrderContinue entity that page shows. When CommonUtil allows the click, it hands the
 * entity to the pager's handleItemClick, then calls the pager's clickListener with
 * onItemClick(true) if one is set.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.CompleteOrderContinue;

final class ActivitiesItemClickListener implements View.OnClickListener
{
  final CompleteOrderContinue item;
  final ActivitiesCarouselFigureViewPager.CarouselPagerAdapter pagerOwner;

  ActivitiesItemClickListener(ActivitiesCarouselFigureViewPager.CarouselPagerAdapter pagerAdapter, CompleteOrderContinue entity)
  {
    this.pagerOwner = pagerAdapter;
    this.item = entity;
  }

  @Override
  public final void onClick(View view) {
      if (CommonUtil.getInstance().isCanClick()) {
          this.pagerOwner.pager.handleItemClick(this.item);
          if (this.pagerOwner.pager.clickListener != null)
              this.pagerOwner.pager.clickListener.onItemClick(true);
      }
  }
}

/*
 * Turns a tap on a carousel image into a call to the adapter's dataSource with the real position.
 * The clicked view's id is used as the pager position and mapped through getRealPosition. Nothing
 * happens when CommonUtil refuses the click.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;

final class CarouselItemClickListener implements View.OnClickListener
{
  final CarouseFigureImagePagerAdapter adapter;

  CarouselItemClickListener(CarouseFigureImagePagerAdapter imagePagerAdapter)
  {
    this.adapter = imagePagerAdapter;
  }

  @Override
  public final void onClick(View view) {
      if (CommonUtil.getInstance().isCanClick()) {
          int realPosition = this.adapter.getRealPosition(view.getId());
          this.adapter.dataSource.onClick(realPosition);
      }
  }
}

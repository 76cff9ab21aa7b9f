/*
 * Feeds a carousel view with images and click handling from the Commercial entries that
 * CarouselController hands over. Image URLs come from each entry's horizontal image. A tap opens
 * the entry through SelectHelper.openCommercial, then records an analytics event whose form
 * depends on whether the hosting activity is a GoodActivity or a RecommendActivity.
 */
package com.weltetia.app.mall.select;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.view.CarouseFigureImagePagerAdapter;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.entity.Commercial;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

final class CarouselAdapter implements CarouseFigureImagePagerAdapter.DataSource2 {
  private final CarouselController carouselController;
  /**
   * Raw list: every element must be a Commercial, or the casts in getImageUrl and onClick throw
   * ClassCastException.
   */
  private final ArrayList commercials;

  CarouselAdapter(CarouselController carouselController, ArrayList commercials) {
    this.carouselController = carouselController;
    this.commercials = commercials;
  }

  @Override
  public final int getCount() {
    return this.commercials.size();
  }

  @Override
  public final String getImageUrl(int position) {
    return ((Commercial) this.commercials.get(position)).getHorizontalImg();
  }

  @Override
  public final JDDisplayImageOptions getDisplayOptions() {
    return null;
  }

  @Override
  public final void onClick(int position) {
    Commercial commercial = (Commercial)this.commercials.get(position);
    MyActivity myActivity = this.carouselController.activity;
    SelectHelper.openCommercial(commercial, myActivity);
    if (myActivity instanceof GoodActivity) {
      String id = commercial.getId();
      JDMtaUtils.onClick(myActivity, "GoodProduct_FocusPic", myActivity.getClass().getName(), id);
    } else if (myActivity instanceof RecommendActivity) {
      // For position 2 and action "a" the parameter is "2_a".
      String eventParam = String.valueOf(position) + "_" + commercial.getAction();
      JDMtaUtils.sendCommonData(myActivity, "SelectRecommend_FocusPic", eventParam, "", myActivity.getClass().getName(), "", "", "", "XunMi_SelectRecommend", "");
    }
  }
}

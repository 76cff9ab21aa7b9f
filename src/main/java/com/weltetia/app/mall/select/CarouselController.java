/*
 * Converts a JSON array into Commercial entries and installs a CarouselAdapter only when at least
 * one entry results; otherwise the view keeps its previous data source.
 */
package com.weltetia.app.mall.select;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.view.CarouselFigureView;
import com.weltetia.common.entity.Commercial;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import java.util.ArrayList;

public final class CarouselController {
  /**
   * Read by CarouselAdapter.onClick and set on every bindCarousel call, even when nothing gets
   * bound.
   */
  MyActivity activity;

  public final void bindCarousel(MyActivity selectActivity, CarouselFigureView carouseView, JSONArrayPoxy carouselArray, int position) {
    activity = selectActivity;

    if (carouselArray != null) {
      ArrayList<Commercial> commercials = Commercial.toList(carouselArray, position);

      if (commercials != null && commercials.size() > 0) {
        carouseView.setDataSource(new CarouselAdapter(this, commercials));
      }
    }
  }
}

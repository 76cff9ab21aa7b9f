/*
 * Connects a carousel view to a list of banner pictures and keeps the activity that the click
 * callback will read later.
 */
package com.weltetia.common.channel.view.view.helper;

import com.weltetia.app.mall.utils.ui.view.CarouselFigureView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.channel.model.entity.PicEntity;

import java.util.List;

public final class CarouselBinder {
   BaseActivity activity;

   /**
    * An empty or null list leaves the view's data source as it was; a later bind replaces the
    * activity that earlier callbacks read.
    */
   public final void bind(BaseActivity activity, CarouselFigureView view, List<PicEntity> pictures) {
      this.activity = activity;
      if(pictures != null) {
         if(pictures.size() > 0) {
            view.setDataSource(new CarouselPagerCallback(this, pictures));
         }

      }
   }
}

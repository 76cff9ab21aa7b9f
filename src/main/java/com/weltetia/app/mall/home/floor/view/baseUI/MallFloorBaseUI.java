/*
 * Base contract for floor views on top of IBaseUI. It covers binding a model or element, size,
 * location, padding, margins, background, enabled state, the loading indicator, and shown or
 * hidden notices.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

import android.graphics.Bitmap;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewModel;

public interface MallFloorBaseUI extends IBaseUI {
   /**
    * Receives the element's index, target width and height, and a caller-supplied tag, and returns
    * an object to the caller.
    */
   Object bindElement(HomeFloorNewElement element, int index, int width, int height, Object tag);

   void setEnabledState(boolean enabled);

   void setBackgroundBitmap(Bitmap bitmap);

   void bindModel(HomeFloorNewModel model);

   void setHeight(int height);

   void setMargins(int left, int top, int right, int bottom);

   void onFloorShown();

   void onFloorHidden();

   void showLoading();

   void hideLoading();

   void setSize(int width, int height);

   void setLocation(int x, int y);

   void setBackgroundResource(int resId);

   void setPadding(int left, int top, int right, int bottom);
}

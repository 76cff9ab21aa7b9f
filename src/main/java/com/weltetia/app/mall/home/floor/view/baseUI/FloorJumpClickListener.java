/*
 * Click handler for one floor element. When the shared click gate allows it, it opens the
 * element's jump target from the home fragment's activity and reports the jump with the stored
 * source value and param.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

import android.view.View;

import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.config.FloorJumpUtil;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.HomeFloorNewElement;

final class FloorJumpClickListener implements View.OnClickListener {
   final MallBaseFloor floor;
   final String param;
   final String sourceValue;
   final HomeFloorNewElement element;
   FloorJumpClickListener(MallBaseFloor floor, String sourceValue, String param, HomeFloorNewElement element) {
      this.floor = floor;
      this.sourceValue = sourceValue;
      this.param = param;
      this.element = element;
   }

   public final void onClick(View view) {
      if (CommonUtil.getInstance().isCanClick()) {
         // mFragment is cast to JDHomeFragment, so a floor hosted by any other fragment type
         // throws ClassCastException here.
         FloorJumpUtil.jumpAndReport(((JDHomeFragment)this.floor.mFragment).thisActivity, this, this.sourceValue, this.param, this.element.getJump());
      }
   }
}

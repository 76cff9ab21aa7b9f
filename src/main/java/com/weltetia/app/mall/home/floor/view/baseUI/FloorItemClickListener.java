/*
 * Click handler for a whole floor model. When the shared click gate allows it, it opens the
 * model's jump target from the home fragment's activity and reports the jump with the model's
 * source value and the page name given at construction.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

import android.view.View;

import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.config.FloorJumpUtil;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.entity.JumpEntity;

final class FloorItemClickListener implements View.OnClickListener {
   final MallBaseFloor floor;
   final HomeFloorNewModel model;
   final String pageName;

   FloorItemClickListener(MallBaseFloor floor, HomeFloorNewModel model, String pageName) {
      this.floor = floor;
      this.model = model;
      this.pageName = pageName;
   }

   public final void onClick(View view) {
      // When isCanClick returns false, the tap is dropped with no jump and no report.
      if (CommonUtil.getInstance().isCanClick()) {
         // Assumes the floor's mFragment is a JDHomeFragment; any other type throws
         // ClassCastException.
         BaseActivity activity = ((JDHomeFragment)this.floor.mFragment).thisActivity;
         String sourceValue = this.model.getSourceValue();
         this.model.getParam();
         JumpEntity jump = this.model.getJump();
         String page = this.pageName;
         FloorItemClickListener listener = this;
         FloorJumpUtil.jumpAndReport(activity, listener, sourceValue, page, jump);
      }
   }
}

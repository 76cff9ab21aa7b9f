/*
 * Opens the jump of a shopping-gene recommendation when its view is clicked, then reports the
 * click under "Home_ShoppingGene" with the jump's srv. The HomeRecommendOtherView's context is
 * used for both calls.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.View;

import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.model.entity.HomeDNAEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.sample.jshop.JshopMainShopActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class HomeDnaClickListener implements View.OnClickListener {
  final HomeRecommendOtherView recommendView;
  final HomeDNAEntity dnaEntity;

  HomeDnaClickListener(HomeRecommendOtherView recommendOtherView, HomeDNAEntity dnaEntity) {
    this.recommendView = recommendOtherView;
    this.dnaEntity = dnaEntity;
  }

  @Override
  public final void onClick(View v) {
    // The jump and the report share one try, so a jump that throws means no report is sent, and a
    // null jump throws at getSrv at the latest. Any exception is printed only when debug logging
    // is on.
    try {
      JumpUtil.execJump(recommendView.getContext(), dnaEntity.getJump(), 1);
      JDMtaUtils.sendCommonData(recommendView.getContext(), "Home_ShoppingGene", dnaEntity.getJump().getSrv(), "",
          JDHomeFragment.class, "", JshopMainShopActivity.class, "","Home_Main");
    } catch (Exception e) {
      if (Log.D) {
        e.printStackTrace();
      }
    }
  }
}

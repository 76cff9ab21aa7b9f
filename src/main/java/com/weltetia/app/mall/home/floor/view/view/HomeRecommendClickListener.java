/*
 * Opens the jump of a recommendation entity when its view is clicked, then reports the click under
 * "Home_MyStreet". The report uses the jump's srv and the HomeRecommendOtherView's context.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.View;

import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.model.entity.HomeRecommendEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.sample.jshop.JshopMainShopActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class HomeRecommendClickListener implements View.OnClickListener {
  final HomeRecommendOtherView recommendView;
  final HomeRecommendEntity recommendEntity;

  HomeRecommendClickListener(HomeRecommendOtherView recommendOtherView, HomeRecommendEntity recommendEntity) {
    this.recommendView = recommendOtherView;
    this.recommendEntity = recommendEntity;
  }

  @Override
  public final void onClick(View v) {
    // The report depends on the jump succeeding, since both share one try. Any exception,
    // including a null jump reaching getSrv, is swallowed and printed only when debug logging is
    // on.
    try {
      JumpUtil.execJump(recommendView.getContext(), recommendEntity.getJump(), 1);
      JDMtaUtils.sendCommonData(recommendView.getContext(), "Home_MyStreet", recommendEntity.getJump().getSrv(), "",
          JDHomeFragment.class, "", JshopMainShopActivity.class, "","Home_Main");
    } catch (Exception e) {
      if (Log.D) {
        e.printStackTrace();
      }
    }
  }

}

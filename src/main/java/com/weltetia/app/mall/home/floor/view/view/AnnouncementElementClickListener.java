/*
 * Opens the target of one announcement item when it is clicked, and reports the click under
 * "Home_JDNews" with the srv given at construction. The owning MallFloor_Announcement's fragment
 * is cast to JDHomeFragment to reach its activity, so the floor has to be hosted in that fragment.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.View;

import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.config.FloorJumpUtil;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.HomeFloorNewElement;

final class AnnouncementElementClickListener implements View.OnClickListener {
  final MallFloor_Announcement announcement;
  final String srv;
  final String text;
  final HomeFloorNewElement element;

  AnnouncementElementClickListener(MallFloor_Announcement view, String s, String s1, HomeFloorNewElement homeFloorNewElement) {
    this.announcement = view;
    this.srv = s;
    this.text = s1;
    this.element = homeFloorNewElement;
  }

  @Override
  public final void onClick(View v) {
    // The jump and report run only when CommonUtil allows the click; otherwise the click does
    // nothing.
    if (CommonUtil.getInstance().isCanClick()) {
      FloorJumpUtil.jumpAndReport(((JDHomeFragment) announcement.fragment).thisActivity, this,
          srv, "Home_JDNews", element.getJump());
    }
  }
}

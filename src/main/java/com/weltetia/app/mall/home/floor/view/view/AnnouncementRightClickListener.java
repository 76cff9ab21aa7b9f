/*
 * Opens the "more" target of an announcement floor and reports it under "Home_JDNewsMore". This
 * listener checks no click gate before jumping.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.View;

import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.config.FloorJumpUtil;
import com.weltetia.common.entity.JumpEntity;

final class AnnouncementRightClickListener implements View.OnClickListener {
  final MallFloor_Announcement announcement;
  final JumpEntity jumpEntity;

  AnnouncementRightClickListener(MallFloor_Announcement view, JumpEntity jumpentity) {
    this.announcement = view;
    this.jumpEntity = jumpentity;
  }

  @Override
  public final void onClick(View v) {
    // The jump entity has to be non-null when clicked, since getSrv is called on it directly.
    FloorJumpUtil.jumpAndReport(((JDHomeFragment) announcement.fragment).thisActivity, this,
        jumpEntity.getSrv(), "Home_JDNewsMore", jumpEntity);
  }
}

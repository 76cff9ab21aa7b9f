/*
 * Handles clicks on the left part of an announcement floor. A jump entity with a non-empty
 * description is opened and reported under "Home_JDTitle". Without one, the click follows the jump
 * of the item the flipper currently shows, which is looked up by index in the floor's
 * AnnouncementFloor presenter.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.config.FloorJumpUtil;
import com.weltetia.app.mall.home.floor.countdown.AnnouncementFloor;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.JumpEntity;

final class AnnouncementLeftClickListener implements View.OnClickListener {
  final MallFloor_Announcement announcement;
  final JumpEntity jumpEntity;

  AnnouncementLeftClickListener(MallFloor_Announcement view, JumpEntity jumpentity) {
    this.announcement = view;
    this.jumpEntity = jumpentity;
  }

  @Override
  public final void onClick(View v) {
    if (CommonUtil.getInstance().isCanClick()) {
      // A null entity and an empty description both lead to the fallback branch rather than to an
      // ignored click.
      if (jumpEntity != null && !TextUtils.isEmpty(jumpEntity.getDes())) {
        FloorJumpUtil.jumpAndReport(((JDHomeFragment) announcement.fragment).thisActivity, this,
            jumpEntity.getSrv(), "Home_JDTitle", jumpEntity);
      } else {
        // Fall back to the jump of the item currently shown in the flipper
        if (announcement.flipper != null) {
          final View current = announcement.flipper.getCurrentView();
          // The displayed child index is used as the list position, so the flipper's children have
          // to stay in the same order as the presenter's list.
          int index = announcement.flipper.getDisplayedChild();
          if (current != null) {
            HomeFloorNewElement homeFloorNewElement = (
                (AnnouncementFloor) announcement.presenter).getListItem(index);
            if (homeFloorNewElement != null) {
              JumpEntity jump = homeFloorNewElement.getJump();
              // A null flipper, current view, list item or jump ends the click without any jump or
              // report.
              if (jump != null) {
                FloorJumpUtil.jumpAndReport(((JDHomeFragment) announcement.fragment).thisActivity, this,
                    jump.getSrv(), "Home_JDTitle", jump);
              }
            }
          }
        }
      }
    }
  }
}

/*
 * Works like FloorClickListener, except that it sends a jump analytics event under the caller's
 * event id before running the jump. Both steps are skipped when CommonUtil does not allow the
 * click.
 */
package com.weltetia.common.channel.view.view;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.JumpEntity;

class FloorEventClickListener implements View.OnClickListener {
    final String eventId;
    final ChannelBaseFloor floor;
    final JumpEntity jumpEntity;

    FloorEventClickListener(ChannelBaseFloor floor, JumpEntity jumpEntity, String eventId) {
        this.floor = floor;
        this.jumpEntity = jumpEntity;
        this.eventId = eventId;
    }

    public void onClick(View v) {
        if (CommonUtil.getInstance().isCanClick()) {
            this.floor.sendJumpMta(v, this.jumpEntity, this.eventId);
            this.floor.execJump(v, this.jumpEntity);
        }
    }
}

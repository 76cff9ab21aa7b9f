/*
 * Click handler for a floor element: when CommonUtil allows the click, it binds the floor's
 * default jump to the view and then runs the jump that the JumpEntity describes.
 */
package com.weltetia.common.channel.view.view;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.JumpEntity;

class FloorClickListener implements View.OnClickListener {
    final ChannelBaseFloor floor;
    final JumpEntity jumpEntity;

    FloorClickListener(ChannelBaseFloor floor, JumpEntity jumpEntity) {
        this.floor = floor;
        this.jumpEntity = jumpEntity;
    }

    public void onClick(View v) {
        if (CommonUtil.getInstance().isCanClick()) {
            this.floor.bindDefaultJump(v, this.jumpEntity);
            this.floor.execJump(v, this.jumpEntity);
        }
    }
}

package com.weltetia.common.channel.view.view;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.JumpEntity;

/**
 * Click handler that records a theme click for the view, then jumps. It is throttled by
 * isCanClick.
 */
final class FloorJumpClickListener implements View.OnClickListener {
    /**
     * Field floor.
     */
    final ChannelBaseFloor floor;
    /**
     * Field jumpEntity.
     */
    final JumpEntity jumpEntity;

    /**
     * Constructor for FloorJumpClickListener.
     *
     * @param floor      ChannelBaseFloor
     * @param jumpEntity JumpEntity
     */
    FloorJumpClickListener(ChannelBaseFloor floor, JumpEntity jumpEntity) {
        this.floor = floor;
        this.jumpEntity = jumpEntity;
    }

    /**
     * onClick method.
     *
     * @param v View
     */
    @Override
    public final void onClick(View v) {
        if (CommonUtil.getInstance().isCanClick()) {
            floor.bindThemeClick(v, jumpEntity);
            floor.jump(jumpEntity);
        }
    }
}

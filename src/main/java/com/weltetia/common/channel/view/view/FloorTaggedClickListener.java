package com.weltetia.common.channel.view.view;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.JumpEntity;

/**
 * Click handler that tracks the click under the given event tag, then jumps to the entity.
 */
final class FloorTaggedClickListener implements View.OnClickListener {
    /**
     * Field floor.
     */
    final ChannelBaseFloor floor;
    /**
     * Field jumpEntity.
     */
    final JumpEntity jumpEntity;
    /**
     * Field tag.
     */
    final String tag;

    /**
     * Constructor for FloorTaggedClickListener.
     *
     * @param floor      ChannelBaseFloor
     * @param jumpEntity JumpEntity
     * @param tag        String
     */
    FloorTaggedClickListener(ChannelBaseFloor floor, JumpEntity jumpEntity, String tag) {
        this.floor = floor;
        this.jumpEntity = jumpEntity;
        this.tag = tag;
    }

    /**
     * onClick method.
     *
     * @param v View
     */
    @Override
    public final void onClick(View v) {
        // Clicks rejected by isCanClick send neither tracking nor a jump.
        if (CommonUtil.getInstance().isCanClick()) {
            floor.sendMta(jumpEntity, tag);
            floor.jump(jumpEntity);
        }
    }
}

/*
 * Builds the shared click handler for one segment of horizontal custom text, from either of two
 * hosts. The host supplies the floor entity and the segment supplies the jump, which is read once
 * at construction.
 */
package com.weltetia.common.babel.view.view.custom;

import com.weltetia.common.babel.model.entity.FlexibleProperEntity;

/**
 * 横排自定义文本中一段的点击：打开这段文本的跳转，并上报自定义楼层点击
 */
class TextClickListener extends PhotoClickListener {

    TextClickListener(CustomHorizontalText horizontalText, FlexibleProperEntity entity) {
        super(horizontalText, horizontalText.mFloorEntity, entity.jump);
    }

    TextClickListener(CustomTextHorizontalGroup group, FlexibleProperEntity entity) {
        super(group, group.mFloorEntity, entity.jump);
    }
}

/*
 * Builds the shared click handler for one text of an older vertical text group, using the group's
 * floor entity and the text's jump as it stands when the listener is made.
 */
package com.weltetia.common.babel.view.view.custom;

import com.weltetia.common.babel.model.entity.FlexibleProperEntity;

/**
 * 竖排自定义文本中一条的点击：打开这条文本的跳转，并上报自定义楼层点击
 */
class VerticalTextClickListener extends PhotoClickListener {

    VerticalTextClickListener(CustomTextVerticalGroup group, FlexibleProperEntity entity) {
        super(group, group.mFloorEntity, entity.jump);
    }
}

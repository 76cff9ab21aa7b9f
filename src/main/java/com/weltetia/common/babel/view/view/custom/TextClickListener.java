package com.weltetia.common.babel.view.view.custom;

import android.view.View;

import com.weltetia.common.babel.model.entity.FlexibleProperEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 横排自定义文本中一段的点击：打开这段文本的跳转，并上报自定义楼层点击
 */
class TextClickListener implements View.OnClickListener {
    final CustomHorizontalText horizontalText;
    final FlexibleProperEntity entity;

    TextClickListener(CustomHorizontalText horizontalText, FlexibleProperEntity entity) {
        this.horizontalText = horizontalText;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // A text without a jump ignores the click.
        if (entity.jump != null) {
            JumpUtil.execJump(horizontalText.getContext(), entity.jump, 6);
            JDMtaUtils.onClick(horizontalText.getContext(), "Babel_DIY", horizontalText.mFloorEntity.p_activityId,
                    entity.jump.getSrv(), horizontalText.mFloorEntity.p_pageId);
        }
    }
}

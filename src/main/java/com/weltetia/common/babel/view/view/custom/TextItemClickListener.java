/*
 * Handles a tap on one entry of a vertical text list: the entry's jump runs through JumpUtil, and
 * then the click is reported under "Babel_DIY" with the list's floor ids.
 */
package com.weltetia.common.babel.view.view.custom;

import android.view.View;

import com.weltetia.common.babel.model.entity.FlexibleProperEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 自定义竖排文本点击：打开该条文本的跳转，并上报自定义楼层点击
 */
class TextItemClickListener implements View.OnClickListener {
    final CustomVerticalText textView;
    final FlexibleProperEntity data;

    TextItemClickListener(CustomVerticalText textView, FlexibleProperEntity data) {
        this.textView = textView;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // A text without a jump ignores the click.
        if (data.jump != null) {
            // data.jump is read on every tap, so a jump set on the entry after the listener was
            // made is still used.
            JumpUtil.execJump(textView.getContext(), data.jump, 6);
            JDMtaUtils.onClick(textView.getContext(), "Babel_DIY", textView.mFloorEntity.p_activityId,
                    data.jump.getSrv(), textView.mFloorEntity.p_pageId);
        }
    }
}

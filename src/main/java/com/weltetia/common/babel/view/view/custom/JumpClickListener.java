/*
 * Handles a tap on a custom text whose jump is handed in directly: the jump runs through JumpUtil,
 * and then the click is reported under "Babel_DIY".
 */
package com.weltetia.common.babel.view.view.custom;

import android.view.View;

import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 自定义文本点击：打开文本的跳转，并上报自定义楼层点击
 */
class JumpClickListener implements View.OnClickListener {
    final CustomTextView textView;
    final JumpEntity jump;

    JumpClickListener(CustomTextView textView, JumpEntity jump) {
        this.textView = textView;
        this.jump = jump;
    }

    @Override
    public void onClick(View v) {
        // A text without a jump ignores the click.
        if (jump != null) {
            JumpUtil.execJump(textView.getContext(), jump, 6);
            // The floor ids are read from the text view's current floor entity at tap time, while
            // the jump was fixed at construction.
            JDMtaUtils.onClick(textView.getContext(), "Babel_DIY", textView.mFloorEntity.p_activityId,
                    jump.getSrv(), textView.mFloorEntity.p_pageId);
        }
    }
}

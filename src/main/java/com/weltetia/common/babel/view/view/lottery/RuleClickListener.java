/*
 * Opens the activity's rules page through JumpUtil and records a "Babel_WheelRule" click event
 * with the activity id, the jump's srv and the page id. A click does nothing unless the entity,
 * its lottery entity and that jump are all non-null.
 */
package com.weltetia.common.babel.view.view.lottery;

import android.view.View;

import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class RuleClickListener implements View.OnClickListener {
    private final LotteryWheelView wheelView;

    RuleClickListener(LotteryWheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void onClick(View view) {
        if (wheelView.mEntity != null && wheelView.mEntity.lotteryEntity != null
                && wheelView.mEntity.lotteryEntity.jump != null) {
            // 跳转到规则页面
            JumpUtil.execJump(wheelView.context, wheelView.mEntity.lotteryEntity.jump, 6);

            // 点击事件统计
            JDMtaUtils.onClick(
                    wheelView.context, "Babel_WheelRule", wheelView.mEntity.p_activityId,
                    wheelView.mEntity.lotteryEntity.jump.srv, wheelView.mEntity.p_pageId);
        }
    }
}

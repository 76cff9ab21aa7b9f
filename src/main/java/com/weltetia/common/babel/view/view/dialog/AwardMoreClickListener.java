/*
 * On a tap of the "more" entry of the sign-in award list, opens the award layout's jump and then
 * reports it as "Babel_SignGiftMore" with the layout's activity and page ids.
 */
package com.weltetia.common.babel.view.view.dialog;

import android.view.View;

import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 签到奖品列表的“更多”：打开奖品列表的跳转，并上报点击
 */
class AwardMoreClickListener implements View.OnClickListener {
    final AwardLayout awardLayout;

    AwardMoreClickListener(AwardLayout awardLayout) {
        this.awardLayout = awardLayout;
    }

    @Override
    public void onClick(View v) {
        // There is no null check here, so awardLayout.jump must be set before the view can be
        // tapped.
        JumpUtil.execJump(awardLayout.getContext(), awardLayout.jump, 6);
        JDMtaUtils.onClick(awardLayout.getContext(), "Babel_SignGiftMore", awardLayout.mActivityId,
                awardLayout.jump.getSrv(), awardLayout.mPageId);
    }
}

/*
 * Handles a tap on a time-limited activity card: it reads the SpecialTimeView's picEntity when the
 * tap happens, so a later rebind changes the target, and a card with no picEntity ignores the tap.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.jump.JumpUtil;

/**
 * 点击限时活动卡片：打开它的跳转
 */
class SpecialTimeClickListener implements View.OnClickListener {
    final SpecialTimeView specialTimeView;

    SpecialTimeClickListener(SpecialTimeView specialTimeView) {
        this.specialTimeView = specialTimeView;
    }

    @Override
    public void onClick(View v) {
        if (specialTimeView.picEntity != null) {
            JumpUtil.execJump(v.getContext(), specialTimeView.picEntity.jump, 6);
        }
    }
}

/*
 * Opens the jump target of a countdown floor when the floor is tapped.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.View;

import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.config.FloorJumpUtil;
import com.weltetia.app.mall.home.floor.countdown.CountdownFloor;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.JumpEntity;

/**
 * @Description 倒计时楼层点击监听器
 */
final class CountdownClickListener implements View.OnClickListener {
    final MallFloor_Countdown countdown;

    CountdownClickListener(MallFloor_Countdown countdown) {
        this.countdown = countdown;
    }

    @Override
    public final void onClick(View paramView) {
        // The entity is read from the floor at tap time rather than stored, so it follows the
        // floor's current data. getFloor() must return a CountdownFloor or the cast throws.
        final JumpEntity entity = ((CountdownFloor) countdown.getFloor()).getJump();
        if (!CommonUtil.getInstance().isCanClick() || entity == null) {
            return;
        }
        // Unlike the center-icon listener, this one passes the listener itself as the second
        // argument.
        FloorJumpUtil.jumpAndReport(((JDHomeFragment) countdown.fragment).thisActivity, this, entity.getSrv(), "", entity);
    }
}

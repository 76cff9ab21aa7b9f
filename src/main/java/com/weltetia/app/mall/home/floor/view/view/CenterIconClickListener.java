/*
 * Handles taps on a linear floor's center icon by handing the stored jump entity and its srv value
 * to FloorJumpUtil.jumpAndReport.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.View;

import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.config.FloorJumpUtil;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.JumpEntity;

/**
 * @Description 中部icon点击监听器
 */
final class CenterIconClickListener implements View.OnClickListener {
    final MallFloor_LinearWithCenterIcon icon;
    final JumpEntity entity;

    CenterIconClickListener(MallFloor_LinearWithCenterIcon icon, JumpEntity entity) {
        this.icon = icon;
        this.entity = entity;
    }

    @Override
    public final void onClick(View paramView) {
        // Taps do nothing when CommonUtil's click gate returns false or when no entity was given
        // at construction. The entity stays fixed for the listener's lifetime.
        if (!CommonUtil.getInstance().isCanClick() || entity == null) {
            return;
        }
        // The cast requires the icon's fragment to be a JDHomeFragment. Its thisActivity is passed
        // as the first argument.
        FloorJumpUtil.jumpAndReport(((JDHomeFragment) icon.fragment).thisActivity, icon, entity.getSrv(), "", entity);
    }
}

/*
 * Handles taps on a floating bottom nav. The tapped view's id is used as the index into the nav
 * view's entity list, and a valid entry with a jump is reported and then followed.
 */
package com.weltetia.common.babel.view.activity;

import android.view.View;

import com.weltetia.common.babel.model.entity.NavigationEntity;
import com.weltetia.common.babel.view.view.nav.BabelBottomNavView;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

/**
 * 浮层底部导航：按下标（tab 的 view id）执行该 tab 的跳转并上报
 */
class BottomNavTabListener implements View.OnClickListener {
    final BabelModuleFragment fragment;
    final BabelBottomNavView navView;

    BottomNavTabListener(BabelModuleFragment fragment, BabelBottomNavView navView) {
        this.fragment = fragment;
        this.navView = navView;
    }

    @Override
    public void onClick(View v) {
        List<NavigationEntity> list = navView.getNavigationEntityList();
        int index = v.getId();
        // A missing list, an id outside the list or a tab without a jump is ignored, for example
        // id 3 on a three-tab list.
        if (list == null || index < 0 || index >= list.size() || list.get(index).jump == null) {
            return;
        }
        NavigationEntity entity = list.get(index);
        // The click is reported before jumping, so it is logged even if the jump leaves the page.
        JDMtaUtils.onClick(fragment.thisActivity, "Babel_BottomNevigation", navView.getActivityId(), entity.jump.getSrv(), navView.getPageId());
        JumpUtil.execJump(fragment.thisActivity, entity.jump, 6);
    }
}

package com.weltetia.common.babel.view.view.floating;

import android.view.View;

import com.weltetia.common.babel.model.entity.NavigationEntity;
import com.weltetia.common.jump.JumpUtil;

/**
 * A tab of the floating bottom tab bar: its view id is its position, and a tap opens that tab's
 * jump. The current tab is not clickable, so it never gets here.
 */
class TabClickListener implements View.OnClickListener {
    final BabelFloatBottomTab tabBar;

    TabClickListener(BabelFloatBottomTab tabBar) {
        this.tabBar = tabBar;
    }

    @Override
    public void onClick(View v) {
        int position = v.getId();
        if (tabBar.mTabList != null && position >= 0 && position < tabBar.mTabList.size()) {
            NavigationEntity tab = tabBar.mTabList.get(position);
            JumpUtil.execJump(tabBar.getContext(), tab.jump, 3);
        }
    }
}

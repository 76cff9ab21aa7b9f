/*
 * Lifecycle observer that passes a bottom navigation configuration to BabelActivity.initBottomNav.
 */
package com.weltetia.common.babel.view.activity;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import com.weltetia.common.babel.model.entity.BabelBottomNavEntity;

/**
 * 底部导航配置到达时建底部导航（只建一次，见initBottomNav）
 */
class NavEntityObserver implements Observer<BabelBottomNavEntity> {
    final BabelActivity activity;

    NavEntityObserver(BabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable BabelBottomNavEntity entity) {
        // Null entities, null tab lists and empty tab lists are all ignored, so initBottomNav only
        // sees configurations with at least one tab.
        if (entity != null && entity.tabList != null && !entity.tabList.isEmpty()) {
            activity.initBottomNav(entity);
        }
    }
}

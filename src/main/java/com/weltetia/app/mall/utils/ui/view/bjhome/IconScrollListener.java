/*
 * Scroll observer for the icon floor. Exposure logging follows the floor's isLastVisible flag,
 * while every resume calls reload and leaves any checking to reload itself.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.view.View;

import com.weltetia.app.mall.home.FloorScrollObserver;
import com.weltetia.app.mall.home.JDHomeBJFragment;

/**
 * 图标楼层的滑动监听：楼层进入可见范围时上报一次曝光，离开后复位；回到前台时入口顺序变了就重新请求
 */
class IconScrollListener implements FloorScrollObserver {
    final HomeIconView iconView;

    IconScrollListener(HomeIconView iconView) {
        this.iconView = iconView;
    }

    @Override
    public void onScroll(int scrollY, int height) {
        // The floor's offset in the scrolled content is the parent's top plus the floor's own top.
        int top = ((View) iconView.getParent()).getTop() + iconView.getTop();
        if (JDHomeBJFragment.isViewVisible(scrollY, height, top, iconView.getHeight())) {
            if (!iconView.isLastVisible) {
                iconView.sendDisplayLog();
            }
        } else {
            iconView.isLastVisible = false;
        }
    }

    @Override
    public void onResume() {
        iconView.reload();
    }
}

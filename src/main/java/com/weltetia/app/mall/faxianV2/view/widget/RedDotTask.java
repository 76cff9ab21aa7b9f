/*
 * Three guards come before any dot: TaskRunner's follow flag, loaded banners and a stored count
 * above zero, where a missing count reads as 0. Every tab titled "关注" gets a dot except the one at
 * currentIndex.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import com.weltetia.app.mall.faxianV2.core.task.TaskRunner;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

/**
 * 导航栏记下的发现红点数大于 0 时，在“关注”页签上显示红点
 */
final class RedDotTask implements Runnable {
    final FxPagerSlidingTabStrip strip;

    RedDotTask(FxPagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public final void run() {
        if (!TaskRunner.followTabActive || strip.banners == null
                || SharedPreferencesUtil.getInt("NavigationBar_Discover_RedPoint", 0) <= 0) {
            return;
        }
        for (int i = 0; i < strip.banners.size(); i++) {
            if ("关注".equals(strip.banners.get(i).title) && i != strip.currentIndex) {
                strip.showRedDot(i);
            }
        }
    }
}

/*
 * Runnable that calls the icon floor's refresh, so that work can be queued with post.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

/**
 * 图标楼层的入口列表变了之后，在主线程重排图标
 */
class IconRefreshTask implements Runnable {
    final HomeIconView iconView;

    IconRefreshTask(HomeIconView iconView) {
        this.iconView = iconView;
    }

    @Override
    public void run() {
        iconView.refresh();
    }
}

/*
 * Runnable that ends the pull-to-refresh and rebuilds the Beijing home page from its modules when
 * there are any.
 */
package com.weltetia.app.mall.home;

import java.util.ArrayList;

/**
 * 北京版首页：下拉结束；有模块时按它们重建页面
 */
class BJHomeRenderTask implements Runnable {
    final JDHomeBJFragment fragment;
    final ArrayList modules;
    final boolean animate;

    BJHomeRenderTask(JDHomeBJFragment fragment, ArrayList modules, boolean animate) {
        this.fragment = fragment;
        this.modules = modules;
        this.animate = animate;
    }

    @Override
    public void run() {
        fragment.mPullToRefresh.onRefreshComplete();
        // A null or empty list keeps the current page and leaves loaded unchanged.
        if (modules != null && !modules.isEmpty()) {
            fragment.loaded = true;
            fragment.renderModules(modules, animate);
        }
        // loadFinished is set on every path, failures included.
        fragment.loadFinished = true;
    }
}

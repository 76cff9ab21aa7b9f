/*
 * Loading callback for the pull header of BabelModuleLayout. On refresh it ends the layout's
 * refresh state and tells the page listener that the game header was released.
 */
package com.weltetia.common.babel.view.activity;

import com.weltetia.common.babel.presenter.callback.LoadingCallback;

/**
 * 小游戏下拉头松手时交给页面打开小游戏
 */
class LoadingStateListener implements LoadingCallback {
    final BabelModuleLayout layout;

    LoadingStateListener(BabelModuleLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onRefresh() {
        // The refresh state ends even when no page listener is set.
        layout.onRefreshComplete();
        if (layout.pageListener != null) {
            layout.pageListener.onGameRelease();
        }
    }
}

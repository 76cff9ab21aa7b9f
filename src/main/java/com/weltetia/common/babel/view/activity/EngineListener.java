/*
 * Forwards engine callbacks about floor-level changes to the fragment's footer.
 */
package com.weltetia.common.babel.view.activity;

import com.weltetia.common.babel.engine.BabelEngine;
import com.weltetia.common.babel.presenter.impl.BabelModulePresenter;

/**
 * 楼层内切换tab、加载了一页商品后重新计算底部视图：还有下一页时显示加载中，否则到底；加载失败时显示重试
 */
class EngineListener implements BabelEngine.FloorListener {
    final BabelModuleFragment fragment;

    EngineListener(BabelModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFloorsChanged() {
        fragment.updateFooter();
        // Uses the presenter's combined check, so more server pages or a floor's own next page
        // keep the footer loading (0), else end (2).
        fragment.setFooterState(((BabelModulePresenter) fragment.getPresenter()).hasNextPage() ? 0 : 2);
    }

    @Override
    public void onFloorLoadError() {
        // A floor's failed load sets the retry footer (1).
        fragment.setFooterState(1);
    }
}

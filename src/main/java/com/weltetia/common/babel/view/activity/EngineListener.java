package com.weltetia.common.babel.view.activity;

import com.weltetia.common.babel.engine.BabelEngine;

/**
 * 楼层内切换tab等改变了楼层行数时，重新计算底部视图
 */
class EngineListener implements BabelEngine.FloorListener {
    final BabelModuleFragment fragment;

    EngineListener(BabelModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFloorsChanged() {
        fragment.updateFooter();
    }
}

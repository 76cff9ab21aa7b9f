/*
 * Load listener for BabelRNManager. When an RN entity is ready, it gives the fragment's engine the
 * fragment's rnManager and redraws the whole list.
 */
package com.weltetia.common.babel.view.activity;

import com.weltetia.common.babelrn.BabelRNManager;
import com.weltetia.common.babelrn.entity.BabelRNEntity;

/**
 * RN楼层的js包可用后，重绘楼层列表
 */
class RNFloorListener implements BabelRNManager.LoadListener {
    final BabelModuleFragment fragment;

    RNFloorListener(BabelModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRNReady(BabelRNEntity entity) {
        // Without an engine there is nothing to redraw, and the ready notice is dropped.
        if (fragment.babelEngine != null) {
            fragment.babelEngine.setRNManager(fragment.rnManager);
            fragment.babelEngine.notifyDataSetChanged();
        }
    }
}

/*
 * Floor callback for BabelModuleMultiAdapter. A floor's refresh request recalculates the adapter's
 * first position and redraws the whole list.
 */
package com.weltetia.common.babel.view.adapter;

import com.weltetia.common.babel.presenter.contract.FloorCallback;

/**
 * 楼层请求重绘时，重新计算扩展楼层的位置再刷新列表
 */
class FloorCallbackImpl implements FloorCallback {
    final BabelModuleMultiAdapter adapter;

    FloorCallbackImpl(BabelModuleMultiAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void refresh() {
        // The position is recalculated before notifyDataSetChanged, so the rebind sees the new
        // value.
        adapter.calculateFirstPosition();
        adapter.notifyDataSetChanged();
    }
}

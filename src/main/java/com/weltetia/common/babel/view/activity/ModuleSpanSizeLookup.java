/*
 * Gives product cells one grid column and every other module the full row, asking the fragment's
 * moduleAdapter about each position.
 */
package com.weltetia.common.babel.view.activity;

import android.support.v7.widget.GridLayoutManager;

class ModuleSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final BabelModuleFragment fragment;
    final GridLayoutManager manager;

    ModuleSpanSizeLookup(BabelModuleFragment parent, GridLayoutManager layout){
        super();
        fragment = parent;
        manager = layout;
    }

    @Override
    public int getSpanSize(int position) {
        if (fragment.moduleAdapter.isProductViewType(position)) {
            return 1;
        }
        // The span count is read from the manager on each call, so non-product rows always fill
        // the current row width.
        return manager.getSpanCount();
    }
}

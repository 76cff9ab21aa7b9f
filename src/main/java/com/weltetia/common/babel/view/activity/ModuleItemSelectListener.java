/*
 * Jumps the fragment's list straight to the floor index that the module adapter reports, with no
 * animation.
 */
package com.weltetia.common.babel.view.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.weltetia.common.babel.view.adapter.BabelModuleRecyclerAdapter;

class ModuleItemSelectListener implements BabelModuleRecyclerAdapter.FloorPositionListener {
    final BabelModuleFragment fragment;

    ModuleItemSelectListener(BabelModuleFragment parent){
        fragment = parent;
    }

    @Override
    public void onFloorPosition(int i) {
        // Setting scrollPosition to -1 switches ModuleScrollListener from summing dy to checking
        // the first visible item, because distance summed before a jump no longer matches the
        // list.
        fragment.scrollPosition = -1;
        RecyclerView.LayoutManager layoutManager = fragment.recyclerView.getLayoutManager();
        // The jump happens only with a GridLayoutManager; any other manager, or none, leaves the
        // list where it is.
        if (layoutManager != null && layoutManager instanceof GridLayoutManager) {
            // Stops any fling first, so the fling does not carry the list away from the target.
            fragment.recyclerView.stopScroll();
            layoutManager.scrollToPosition(i);
        }
    }
}

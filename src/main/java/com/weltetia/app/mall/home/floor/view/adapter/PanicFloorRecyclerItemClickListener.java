/*
 * Passes a click on one recycler panic floor item to onItemClick on the adapter's floorModel.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.view.View;

final class PanicFloorRecyclerItemClickListener implements View.OnClickListener {
    final MallPanicFloorRecyclerAdapter recyclerAdapter;
    /**
     * Captured in the constructor, so the click always reports the index given then.
     */
    final int position;

    PanicFloorRecyclerItemClickListener(MallPanicFloorRecyclerAdapter mallPanicFloorRecyclerAdapter, int i) {
        this.recyclerAdapter = mallPanicFloorRecyclerAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Reads the floorModel field directly, while the header and footer listeners go through
        // getFloorData().
        this.recyclerAdapter.floorModel.onItemClick(this.position);
    }
}

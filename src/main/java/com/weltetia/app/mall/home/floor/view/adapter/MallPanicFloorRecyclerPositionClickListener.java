/*
 * Click handler holding one item position and reporting it to a MallPanicFloorRecyclerAdapter's
 * floor model.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.view.View;

class MallPanicFloorRecyclerPositionClickListener implements View.OnClickListener {

    final MallPanicFloorRecyclerAdapter adapter;
    final int position;

    MallPanicFloorRecyclerPositionClickListener(MallPanicFloorRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reads the adapter's floorModel field at click time, so it uses whatever model the
        // adapter holds then.
        adapter.floorModel.onItemClick(position);
    }

}

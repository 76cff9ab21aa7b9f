/*
 * Click handler that reports a floor click to the floor model of a MallPanicFloorRecyclerAdapter.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.view.View;

class MallPanicFloorRecyclerClickListener implements View.OnClickListener {

    final MallPanicFloorRecyclerAdapter adapter;

    MallPanicFloorRecyclerClickListener(MallPanicFloorRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The model is looked up at click time, not stored here.
        adapter.getFloorModel().onFloorClick();
    }

}

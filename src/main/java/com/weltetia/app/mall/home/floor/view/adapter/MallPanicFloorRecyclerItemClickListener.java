/*
 * Click handler that passes the clicked view to the floor model of a
 * MallPanicFloorRecyclerAdapter.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.view.View;

class MallPanicFloorRecyclerItemClickListener implements View.OnClickListener {

    final MallPanicFloorRecyclerAdapter adapter;

    MallPanicFloorRecyclerItemClickListener(MallPanicFloorRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The model is fetched through the adapter on each click.
        adapter.getFloorModel().onViewClick(v);
    }

}

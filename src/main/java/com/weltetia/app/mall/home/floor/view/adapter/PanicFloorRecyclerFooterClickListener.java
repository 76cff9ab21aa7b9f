/*
 * Sends each click on its view to onFooterClick on whatever getFloorData() of the held
 * MallPanicFloorRecyclerAdapter returns at that moment, with no listener check before the call.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.view.View;

final class PanicFloorRecyclerFooterClickListener implements View.OnClickListener {
    final MallPanicFloorRecyclerAdapter recyclerAdapter;

    PanicFloorRecyclerFooterClickListener(MallPanicFloorRecyclerAdapter mallPanicFloorRecyclerAdapter) {
        this.recyclerAdapter = mallPanicFloorRecyclerAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.recyclerAdapter.getFloorData().onFooterClick();
    }
}

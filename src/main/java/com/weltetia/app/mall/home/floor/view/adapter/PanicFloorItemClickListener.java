/*
 * Relays a click on one panic floor item to the onItemClick callback of its
 * MallPanicFloorAdapter's listener, skipping the call while no listener is set.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.view.View;

final class PanicFloorItemClickListener implements View.OnClickListener {
    final MallPanicFloorAdapter panicAdapter;
    /**
     * Fixed in the constructor, so every click reports the index this listener was built with
     * rather than one recomputed when the click happens.
     */
    final int position;

    PanicFloorItemClickListener(MallPanicFloorAdapter mallPanicFloorAdapter, int i) {
        this.panicAdapter = mallPanicFloorAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.panicAdapter.listener != null) {
            this.panicAdapter.listener.onItemClick(this.position);
        }
    }
}

/*
 * Relays a click on a panic floor header to the onHeaderClick callback of its
 * MallPanicFloorAdapter's listener.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.view.View;

final class PanicFloorHeaderClickListener implements View.OnClickListener {
    final MallPanicFloorAdapter panicAdapter;

    PanicFloorHeaderClickListener(MallPanicFloorAdapter mallPanicFloorAdapter) {
        this.panicAdapter = mallPanicFloorAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The listener is read at click time, not at construction, so a click landing while it is
        // null does nothing.
        if (this.panicAdapter.listener != null) {
            this.panicAdapter.listener.onHeaderClick();
        }
    }
}

/*
 * Relays a click to the adapter's listener as a button click for one row position, fixed when the
 * listener is built.
 */
package com.weltetia.common.Linkpage;

import android.view.View;

final class ButtonClickListener implements android.view.View.OnClickListener {
    final int position;
    final LinkpageAdapter adapter;

    ButtonClickListener(LinkpageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Reads the adapter's listener field on each click, so the current listener is used.
        adapter.listener.onBtnClick(position);
    }
}

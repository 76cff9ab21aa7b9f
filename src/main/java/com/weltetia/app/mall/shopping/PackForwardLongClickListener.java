/*
 * Forwards every long press to holder.defaultLayout, with no read-only check here, and returns
 * false so the press counts as unhandled.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

class PackForwardLongClickListener implements View.OnLongClickListener {
    final PackSuitView packView;
    final PackSuitView.PackViewHolder holder;

    PackForwardLongClickListener(PackSuitView packSuitView, PackSuitView.PackViewHolder holder) {
        this.packView = packSuitView;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.defaultLayout.performLongClick();
        return false;
    }
}

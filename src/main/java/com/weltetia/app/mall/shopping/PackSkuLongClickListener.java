/*
 * Forwards a long press on a pack SKU to holder.defaultLayout unless the pack view is read-only;
 * it returns false, so the press counts as unhandled.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

class PackSkuLongClickListener implements View.OnLongClickListener {
    final PackSuitView packView;
    final PackSuitView.PackViewHolder holder;

    PackSkuLongClickListener(PackSuitView packSuitView, PackSuitView.PackViewHolder holder) {
        this.packView = packSuitView;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!packView.readOnly) {
            holder.defaultLayout.performLongClick();
        }
        return false;
    }
}

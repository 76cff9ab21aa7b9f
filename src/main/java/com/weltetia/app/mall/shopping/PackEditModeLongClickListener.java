/*
 * Forwards a long press to holder.defaultLayout unless the pack view is read-only, and always
 * returns false so the press counts as unhandled.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

class PackEditModeLongClickListener implements View.OnLongClickListener {
    final PackSuitView packView;
    final PackSuitView.PackViewHolder holder;

    PackEditModeLongClickListener(PackSuitView packSuitView, PackSuitView.PackViewHolder holder) {
        this.packView = packSuitView;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View arg0) {
        if (!packView.readOnly) {
            holder.defaultLayout.performLongClick();
        }
        return false;
    }
}

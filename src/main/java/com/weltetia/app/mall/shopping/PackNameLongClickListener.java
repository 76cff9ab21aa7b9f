/*
 * Forwards a long press on a pack item's name to holder.defaultLayout, logging in debug builds,
 * with no read-only check here; it returns false, so the press counts as unhandled.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.corelib.utils.Log;

class PackNameLongClickListener implements View.OnLongClickListener {
    final PackSuitView packView;
    final PackSuitView.PackViewHolder holder;

    PackNameLongClickListener(PackSuitView packSuitView, PackSuitView.PackViewHolder holder) {
        this.packView = packSuitView;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (Log.D) {
            Log.d("PackSkuView", " TEST onLongClick ---> nameTv : ");
        }
        holder.defaultLayout.performLongClick();
        return false;
    }
}

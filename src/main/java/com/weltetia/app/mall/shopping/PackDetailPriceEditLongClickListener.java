/*
 * Forwards a long press on a pack item's price area to holder.defaultLayout, but only when the
 * pack view is not read-only.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.corelib.utils.Log;

class PackDetailPriceEditLongClickListener implements View.OnLongClickListener {
    final PackSuitView packView;
    final PackSuitView.PackViewHolder holder;

    PackDetailPriceEditLongClickListener(PackSuitView packSuitView, PackSuitView.PackViewHolder holder) {
        this.packView = packSuitView;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (Log.D) {
            Log.d("PackSkuView", " TEST onLongClick ---> detailPriceLayout : ");
        }

        if (!packView.readOnly) {
            holder.defaultLayout.performLongClick();
        }
        // Returns false even after forwarding, so this press is reported as not handled.
        return false;
    }
}

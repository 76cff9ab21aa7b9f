/*
 * Passes a long press on the price area to the row's default layout, but only outside edit mode.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.corelib.utils.Log;

final class DetailPriceLongClickForwarder implements View.OnLongClickListener {
    final PackSkuView packSkuView;
    final PackSkuView.PackViewHolder holder;

    DetailPriceLongClickForwarder(PackSkuView outerClass, PackSkuView.PackViewHolder packViewHolder) {
        this.packSkuView = outerClass;
        this.holder = packViewHolder;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (Log.D) {
            Log.d("PackSkuView", " TEST onLongClick ---> detailPriceLayout : ");
        }
        if (!this.packSkuView.editMode) {
            this.holder.defaultLayout.performLongClick();
        }
        // Returns false whether or not the press was forwarded, so the event is reported as not
        // consumed.
        return false;
    }
}

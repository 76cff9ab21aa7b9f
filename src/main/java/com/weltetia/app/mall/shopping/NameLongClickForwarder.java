/*
 * Passes a long press on the name text to the holder's default layout, logging it when Log.D is
 * set. It does not check edit mode.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.corelib.utils.Log;

final class NameLongClickForwarder implements View.OnLongClickListener {
    final PackSkuView packSkuView;
    final PackSkuView.PackViewHolder holder;

    NameLongClickForwarder(PackSkuView outerClass, PackSkuView.PackViewHolder packViewHolder) {
        this.packSkuView = outerClass;
        this.holder = packViewHolder;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (Log.D) {
            Log.d("PackSkuView", " TEST onLongClick ---> nameTv : ");
        }
        this.holder.defaultLayout.performLongClick();
        // Returns false, so the name view does not consume the press itself.
        return false;
    }
}

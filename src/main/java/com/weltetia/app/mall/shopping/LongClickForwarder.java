/*
 * Passes a long press to the holder's default layout whatever the edit mode, and returns false so
 * the press counts as not consumed.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

final class LongClickForwarder implements View.OnLongClickListener {
    final PackSkuView packSkuView;
    final PackSkuView.PackViewHolder holder;

    LongClickForwarder(PackSkuView outerClass, PackSkuView.PackViewHolder packViewHolder) {
        this.packSkuView = outerClass;
        this.holder = packViewHolder;
    }

    @Override
    public final boolean onLongClick(View v) {
        this.holder.defaultLayout.performLongClick();
        return false;
    }
}

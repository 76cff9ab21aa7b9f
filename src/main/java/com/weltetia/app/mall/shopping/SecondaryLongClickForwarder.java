/*
 * Passes a long press to the holder's default layout unless the view is in edit mode, where the
 * press is dropped. It always returns false, so the press is left unconsumed.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

final class SecondaryLongClickForwarder implements View.OnLongClickListener {
    final PackSkuView packSkuView;
    final PackSkuView.PackViewHolder holder;

    SecondaryLongClickForwarder(PackSkuView outerClass, PackSkuView.PackViewHolder packViewHolder) {
        this.packSkuView = outerClass;
        this.holder = packViewHolder;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (!this.packSkuView.editMode) {
            this.holder.defaultLayout.performLongClick();
        }
        return false;
    }
}

/*
 * Passes a long press to the holder's default layout only when the view is not in edit mode; in
 * edit mode the press is dropped. Either way false is returned, leaving the event unconsumed.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

final class NonTrialLongClickForwarder implements View.OnLongClickListener {
    final PackSkuView packSkuView;
    final PackSkuView.PackViewHolder holder;

    NonTrialLongClickForwarder(PackSkuView outerClass, PackSkuView.PackViewHolder packViewHolder) {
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

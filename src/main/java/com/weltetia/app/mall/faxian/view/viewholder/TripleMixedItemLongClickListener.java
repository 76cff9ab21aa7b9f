package com.weltetia.app.mall.faxian.view.viewholder;

import android.view.View;

final class TripleMixedItemLongClickListener implements View.OnLongClickListener {
    final TripleMixedItemHolder holder;
    final View view;

    TripleMixedItemLongClickListener(TripleMixedItemHolder tripleMixedItemHolder, View view) {
        this.holder = tripleMixedItemHolder;
        this.view = view;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // Shows the copy popup at popupAnchor. Returning true consumes the long press, so no click
        // follows.
        TripleMixedItemHolder.showCopyWindow(this.holder, this.holder.popupAnchor, this.view.getContext());
        return true;
    }
}

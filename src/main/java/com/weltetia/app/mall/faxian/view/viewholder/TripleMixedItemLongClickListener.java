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
        // Shows the copy popup above the title. Returning true consumes the long press, so no click
        // follows.
        TripleMixedItemHolder.showPopupWindow(this.holder, this.holder.titleView, this.view.getContext());
        return true;
    }
}

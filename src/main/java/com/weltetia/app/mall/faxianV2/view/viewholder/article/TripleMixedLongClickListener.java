/*
 * On a long press, opens the holder's popup anchored at its title view.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.view.View;

class TripleMixedLongClickListener implements View.OnLongClickListener {

    final TripleMixedItemHolder holder;
    final View view;
    TripleMixedLongClickListener(TripleMixedItemHolder holder,View view){
        this.holder = holder;
        this.view = view;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.showPopupWindow(holder.titleView, view.getContext());
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}

/*
 * Runs after a category tap to hand the chosen category to the fragment in a Bundle, then goes
 * back.
 */
package com.weltetia.app.mall.product;

import android.os.Bundle;

import com.weltetia.common.entity.CatelogyLevelFour;

final class CategoryDelayedSelectTask implements Runnable {
    final CategoryItemClickListener listener;
    final int position;

    CategoryDelayedSelectTask(CategoryItemClickListener listener, int i) {
        this.listener = listener;
        position = i;
    }

    @Override
    public final void run() {
        Bundle bundle = new Bundle();
        // isAllCategory is true only when the item's catalog name equals one fixed string; cid
        // carries the item's catalog id.
        bundle.putBoolean("isAllCategory", ((CatelogyLevelFour) listener.items.get(position)).getCatalogName().equals("\u5168\u90e8"));
        bundle.putString("cid", ((CatelogyLevelFour) listener.items.get(position)).getCatalogId());
        // The fragment is asked to close and refresh with the bundle before back() is called, so
        // both happen in this order.
        listener.view.fragment.closeAndRefreshForBookCategory2(bundle);
        listener.view.fragment.back();
    }
}

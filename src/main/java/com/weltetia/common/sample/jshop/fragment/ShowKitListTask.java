/*
 * Runnable posted by PromotionKitPageLoader.toList after a page of kits is parsed. For page 1 or
 * lower it marks the first kit as expanded, so bindKitItem draws it with every ware listed. It
 * then shows the list and hides the empty view.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;
import com.weltetia.common.sample.jshop.Entity.SuitPackItem;

import java.util.ArrayList;

 final class ShowKitListTask implements Runnable {

    final PromotionKitPageLoader loader;
    final int page;
    final ArrayList items;

    ShowKitListTask(PromotionKitPageLoader loader, int page, ArrayList items) {
        this.loader = loader;
        this.page = page;
        this.items = items;
    }

    @Override
    public final void run() {
        // A page of 0, which optInt returns for a missing key, is treated as the first page; later
        // pages leave every item collapsed.
        if (this.page <= 1) {
            ((SuitPackItem) this.items.get(0)).expanded = true;
        }
        this.loader.fragment.mListView.setVisibility(View.VISIBLE);
        this.loader.fragment.mFavoEmptyView.setVisibility(View.GONE);
    }
}

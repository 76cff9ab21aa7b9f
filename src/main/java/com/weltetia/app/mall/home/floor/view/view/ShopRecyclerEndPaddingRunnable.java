/*
 * Clears every padding edge of the footer's home_shop_more_blank text view in a
 * MallFloor_ShopRecyclerView. The body matches the Remove and Start padding runnables.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.HeaderFooterRecyclerAdapter;

/**
 * @Description 宫格设置padding
 */
final class ShopRecyclerEndPaddingRunnable implements Runnable {
    final MallFloor_ShopRecyclerView recyclerView;
    ShopRecyclerEndPaddingRunnable(MallFloor_ShopRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        // Skips the work while the adapter or its footer is missing. An adapter of any other type
        // makes the cast throw.
        if ((HeaderFooterRecyclerAdapter) recyclerView.getAdapter() != null && ((HeaderFooterRecyclerAdapter) recyclerView.getAdapter()).getFooter() != null) {
            TextView localTextView = (TextView) ((HeaderFooterRecyclerAdapter) recyclerView.getAdapter()).getFooter().findViewById(R.id.home_shop_more_blank);
            localTextView.setPadding(0, 0, 0, 0);
        }
    }
}

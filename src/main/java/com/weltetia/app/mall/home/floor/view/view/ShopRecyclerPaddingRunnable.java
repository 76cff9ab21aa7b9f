/*
 * Sets the right padding of the footer's home_shop_more_blank text view in a
 * MallFloor_ShopRecyclerView to the recycler's width field.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.HeaderFooterRecyclerAdapter;

/**
 * @Description 宫格设置padding
 */
final class ShopRecyclerPaddingRunnable implements Runnable {
    final MallFloor_ShopRecyclerView recyclerView;

    ShopRecyclerPaddingRunnable(MallFloor_ShopRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        if ((HeaderFooterRecyclerAdapter) recyclerView.getAdapter() != null && ((HeaderFooterRecyclerAdapter) recyclerView.getAdapter()).getFooter() != null) {
            TextView localTextView = (TextView) ((HeaderFooterRecyclerAdapter) recyclerView.getAdapter()).getFooter().findViewById(R.id.home_shop_more_blank);
            // width is read when the runnable runs, not when it is built, unlike the panic
            // version, which fixes its width at construction. The other three edges become 0.
            localTextView.setPadding(0, 0, (int) recyclerView.width, 0);
        }
    }
}

/*
 * Sets the right padding of the footer's home_shop_more_blank text view in a
 * MallFloor_PanicRecyclerView to a width fixed at construction. The work happens whenever the
 * runnable runs.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.HeaderFooterRecyclerAdapter;

/**
 * @Description 限时抢购宫格设置padding
 */
final class PanicRecyclerPaddingRunnable implements Runnable {
    final MallFloor_PanicRecyclerView recyclerView;
    final int width;
    PanicRecyclerPaddingRunnable(MallFloor_PanicRecyclerView recyclerView, int width) {
        this.recyclerView = recyclerView;
        this.width = width;
    }

    @Override
    public final void run() {
        // Does nothing until both the adapter and its footer view exist. The adapter must be a
        // HeaderFooterRecyclerAdapter or the cast throws.
        if ((HeaderFooterRecyclerAdapter) ((MallFloor_PanicRecyclerView) recyclerView).getAdapter() != null && ((HeaderFooterRecyclerAdapter) ((MallFloor_PanicRecyclerView) recyclerView).getAdapter()).getFooterView() != null) {
            TextView footerText = (TextView) ((HeaderFooterRecyclerAdapter) ((MallFloor_PanicRecyclerView) recyclerView).getAdapter()).getFooterView().findViewById(R.id.home_shop_more_blank);
            // Only the right edge takes the width. Left, top and bottom are set to 0, overwriting
            // any layout values.
            footerText.setPadding(0, 0, width, 0);
        }
    }
}

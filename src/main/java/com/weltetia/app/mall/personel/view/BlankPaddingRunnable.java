/*
 * Sets the right padding of the blank TextView in a HorizontalRecyclerView's footer to a fixed
 * width, and does nothing when the adapter or the footer is missing.
 */
package com.weltetia.app.mall.personel.view;

import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.HeaderFooterRecyclerAdapter;

class BlankPaddingRunnable implements Runnable {
    final HorizontalRecyclerView recyclerView;
    /**
     * Right padding in pixels, applied as setPadding(0, 0, width, 0), which also sets left, top
     * and bottom padding to zero.
     */
    final int width;

    BlankPaddingRunnable(HorizontalRecyclerView recyclerView, int padding) {
        this.recyclerView = recyclerView;
        this.width = padding;
    }

    @Override
    public void run() {
        // The adapter is cast to HeaderFooterRecyclerAdapter on each access; a null adapter passes
        // the cast and is skipped here.
        if (((HeaderFooterRecyclerAdapter) recyclerView.getAdapter())!= null) {
            if (((HeaderFooterRecyclerAdapter) recyclerView.getAdapter()).getFooterView() != null) {
                ((TextView) ((HeaderFooterRecyclerAdapter) recyclerView.getAdapter()).getFooterView()
                        .findViewById(R.id.personal_home_huiyuanplus_more_blank)).setPadding(0, 0, width, 0);
            }
        }
    }

}

/*
 * Both overrides pass straight to the RecyclerView.OnScrollListener base methods, so scrolling
 * behaves as the base class defines. The instance only keeps a reference to its horizontal
 * recycler floor view.
 */
package com.weltetia.common.babel.view.view;

import android.support.v7.widget.RecyclerView;

final class HorizontalRecyclerScrollListener extends RecyclerView.OnScrollListener {
    final BabelHorizontalRecyclerView recyclerView;

    HorizontalRecyclerScrollListener(BabelHorizontalRecyclerView view) {
        this.recyclerView = view;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView view, int newState) {
        super.onScrollStateChanged(view, newState);
    }

    @Override
    public final void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
    }
}

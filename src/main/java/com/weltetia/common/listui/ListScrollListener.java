package com.weltetia.common.listui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Scrolling of a BaseUIRecyleView: loads the next page near the end, shows the back-to-top button
 * once the first screen has scrolled away, and tells the page's ScrollListener.
 */
class ListScrollListener extends RecyclerView.OnScrollListener {
    final BaseUIRecyleView owner;

    ListScrollListener(BaseUIRecyleView owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            owner.checkLoadMore();
        }
        int offset = recyclerView.computeVerticalScrollOffset();
        owner.backTopButton.setVisibility(offset > recyclerView.getHeight() ? View.VISIBLE : View.GONE);
        if (owner.scrollListener != null) {
            owner.scrollListener.onScroll(recyclerView, dx, dy);
        }
    }
}

/*
 * Click handler that jumps the activity's RecyclerView back to its first item.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.view.View;

import com.weltetia.app.mall.faxianV2.view.adapter.DiscoverArticleAdapter;

class DiscoverArticleScrollToTopListener implements View.OnClickListener {
    final DiscoverArticleActivity activity;

    DiscoverArticleScrollToTopListener(final DiscoverArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // Nothing happens while the list is null or its adapter is not a DiscoverArticleAdapter,
        // for example before an adapter is set.
        if (this.activity.recyclerView != null && this.activity.recyclerView.getAdapter() instanceof DiscoverArticleAdapter) {
            // scrollToPosition jumps straight to the item without a smooth scroll.
            this.activity.recyclerView.scrollToPosition(0);
        }
    }
}

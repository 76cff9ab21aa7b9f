/*
 * Jumps the article list straight back to position 0 when the back-to-top button is tapped.
 */
package com.weltetia.app.mall.faxian.view.activity;

import com.weltetia.app.mall.faxian.view.adapter.DiscoverArticleAdapter;

final class ScrollToTopListener implements android.view.View.OnClickListener {

    final DiscoverArticleActivity activity;

    ScrollToTopListener(DiscoverArticleActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        // Does nothing if the list is missing or its adapter isn't a DiscoverArticleAdapter.
        if (activity.recyclerView == null
                || !(activity.recyclerView.getAdapter() instanceof DiscoverArticleAdapter)) {
            return;
        }
        //RecyclerView滚动到最顶部
        activity.recyclerView.scrollToPosition(0);
    }

}

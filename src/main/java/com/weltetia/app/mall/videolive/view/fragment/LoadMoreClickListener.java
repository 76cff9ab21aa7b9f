/*
 * Retry handler for the load-more footer: a click requests the next page, which first puts the
 * footer back into the loading state.
 */
package com.weltetia.app.mall.videolive.view.fragment;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
    final FaxianLiveFragment fragment;

    LoadMoreClickListener(FaxianLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadMore();
    }
}

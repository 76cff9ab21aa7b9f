/*
 * Retry handler for the load-more footer: each click asks MiaoshaLiveListActivity for the next
 * page through loadMore.
 */
package com.weltetia.app.mall.videolive.view.activity;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
    final MiaoshaLiveListActivity activity;

    LoadMoreClickListener(MiaoshaLiveListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.loadMore();
    }
}

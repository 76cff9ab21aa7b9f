package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;

/**
 * Footer retry of the follow list: asks for the next page again.
 */
class FollowRetryListener implements View.OnClickListener {
    final FollowFragment fragment;

    FollowRetryListener(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadMore();
    }
}

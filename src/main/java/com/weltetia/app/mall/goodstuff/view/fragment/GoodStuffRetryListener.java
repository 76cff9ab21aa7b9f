package com.weltetia.app.mall.goodstuff.view.fragment;

import android.view.View;

/**
 * The failure view's retry loads the feed's first page again.
 */
class GoodStuffRetryListener implements View.OnClickListener {
    final GoodStuffFragment fragment;

    GoodStuffRetryListener(GoodStuffFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pageLoader.showPageOne();
    }
}

package com.weltetia.app.mall.goodstuff.view.activity;

import android.view.View;

/**
 * Footer retry of the tag's product list: asks for the next page again.
 */
class RetryListener implements View.OnClickListener {
    final SingleProductTagActivity activity;

    RetryListener(SingleProductTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadMore();
    }
}

/*
 * When run, hides the progress view (8 is View.GONE) and then calls initData on the activity.
 */
package com.weltetia.app.mall.color;

final class RefreshDataTask implements Runnable {
    final SimilarProductListActivity activity;

    RefreshDataTask(SimilarProductListActivity similarProductListActivity) {
        this.activity = similarProductListActivity;
    }

    @Override
    public final void run() {
        activity.progressView.setVisibility(8);
        activity.initData();
    }
}

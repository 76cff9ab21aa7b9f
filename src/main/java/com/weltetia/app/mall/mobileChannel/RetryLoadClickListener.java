/*
 * Retries a failed page load from the footer. It asks the page loader to load again, hides and
 * disables the retry footer, and puts the loading footer back, undoing what OnLoadFinishedRunnable
 * set up.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.View;

class RetryLoadClickListener implements View.OnClickListener {
    final OnLoadFinishedRunnable loadFinishedRunnable;

    RetryLoadClickListener(OnLoadFinishedRunnable onLoadFinishedRunnable) {
        this.loadFinishedRunnable = onLoadFinishedRunnable;
    }

    @Override
    public void onClick(View v) {
        this.loadFinishedRunnable.controller.activity.pageLoader.loading();
        this.loadFinishedRunnable.controller.activity.footerView.setClickable(false);
        this.loadFinishedRunnable.controller.activity.footerView.setVisibility(View.GONE);
        this.loadFinishedRunnable.controller.activity.commentList.addFooterView(this.loadFinishedRunnable.controller.activity.loadingLayout);
    }
}

package com.weltetia.app.mall.faxianV2.view.activity;

/**
 * Sets the article pager's title on the main thread.
 */
class ArticleTitleRunnable implements Runnable {
    final DiscoverArticleActivity2 activity;
    final String title;

    ArticleTitleRunnable(DiscoverArticleActivity2 activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void run() {
        activity.setTitle(title);
    }
}

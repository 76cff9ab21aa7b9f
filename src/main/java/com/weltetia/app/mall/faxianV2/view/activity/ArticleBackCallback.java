package com.weltetia.app.mall.faxianV2.view.activity;

import com.weltetia.app.mall.faxianV2.common.helper.ArticlePagerHelper;

/**
 * Back on the pager's first page closes the article pager.
 */
class ArticleBackCallback implements ArticlePagerHelper.BackCallback {
    final DiscoverArticleActivity2 activity;

    ArticleBackCallback(DiscoverArticleActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.closeActivity();
    }
}

/*
 * Click handler that reloads the article by emptying the activity's container and then asking the
 * presenter to load data for the activity's current articleId and testId.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.view.View;

import com.weltetia.app.mall.faxianV2.presenter.FaxianArticlePresenter;

class DiscoverArticleReloadListener implements View.OnClickListener {
    final DiscoverArticleActivity activity;

    DiscoverArticleReloadListener(final DiscoverArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // The old views are removed before the load starts, so whatever the load adds is shown
        // alone; false is passed as the load's second argument.
        this.activity.container.removeAllViews();
        ((FaxianArticlePresenter)this.activity.getPresenter()).loadArticleData(this.activity.articleId, false, this.activity.testId);
    }
}

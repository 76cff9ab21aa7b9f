/*
 * Click handler that asks the activity's presenter, cast to FaxianArticlePresenter, to try showing
 * the next page of article content.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.view.View;

import com.weltetia.app.mall.faxianV2.presenter.FaxianArticlePresenter;

class DiscoverArticleNextPageListener implements View.OnClickListener {
    final DiscoverArticleActivity activity;

    DiscoverArticleNextPageListener(final DiscoverArticleActivity activity) {
        this.activity = activity;
    }

    /**
     * If the activity's presenter is of another type, the cast throws ClassCastException.
     */
    @Override
    public void onClick(final View view) {
        ((FaxianArticlePresenter)this.activity.getPresenter()).tryShowNextPage();
    }
}

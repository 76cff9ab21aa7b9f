/*
 * Asks the article presenter for the next page when the footer loading layout is tapped; showTip
 * makes that layout clickable only in the error state.
 */
package com.weltetia.app.mall.faxian.view.activity;

import com.weltetia.app.mall.faxian.presenter.ArticlePresenter;

final class NextPageClickListener implements android.view.View.OnClickListener {

    final DiscoverArticleActivity activity;

    NextPageClickListener(DiscoverArticleActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        ((ArticlePresenter) activity.getPresenter()).tryShowNextPage();
    }

}

/*
 * Retry button on the fail page: clears the container, then calls followAuthor with the current
 * article ID and false, the same call onCreate makes.
 */
package com.weltetia.app.mall.faxian.view.activity;

import com.weltetia.app.mall.faxian.presenter.ArticlePresenter;

final class RetryClickListener implements android.view.View.OnClickListener {

    final DiscoverArticleActivity activity;

    RetryClickListener(DiscoverArticleActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        activity.container.removeAllViews();
        // 获取文章top章节信息和数据
        ((ArticlePresenter) activity.getPresenter()).followAuthor(activity.articleId,false);
    }

}

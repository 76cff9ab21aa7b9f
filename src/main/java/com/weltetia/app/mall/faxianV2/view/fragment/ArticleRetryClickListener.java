package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;

import com.weltetia.common.BaseActivity;

/**
 * The error page's retry: the loading view comes back in its place and the article loads again.
 */
class ArticleRetryClickListener implements View.OnClickListener {
    final ArticleFragment fragment;

    ArticleRetryClickListener(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.swapContentView(fragment.loadingFail, fragment.loadingView);
        fragment.articlePresenter.loadArticle((BaseActivity) fragment.getActivity(), fragment.articleId, true,
                fragment.testId, fragment.articleChannel, fragment.fromKuaibao);
    }
}

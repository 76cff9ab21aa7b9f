package com.weltetia.app.mall.faxianV2.mvp.presenter;

import com.weltetia.app.mall.faxianV2.mvp.view.ArticleView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;

/**
 * The article page's presenter: it holds whether the page is shown (setIsShow); the article
 * itself is loaded by the page's ArticlePresenter.
 */
public class ArticleMvpPresenter extends BasePresenter<ArticleView> {
    @Override
    protected ArticleView createNullObject() {
        return null;
    }

    @Override
    protected void onAttach(ArticleView ui) {
    }

    @Override
    protected void onDetach(ArticleView ui) {
    }

    @Override
    protected void onSuspend() {
    }

    @Override
    public void onEvent(BaseEvent event) {
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
    }
}

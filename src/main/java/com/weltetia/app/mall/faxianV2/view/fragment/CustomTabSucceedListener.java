/*
 * Stores the reloaded tab data on the fragment, rebuilds the page from it and moves the loading
 * dialog to state 2.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.app.mall.faxianV2.mvp.presenter.ExpressNewsPresenter;
import com.weltetia.common.listui.Observable;

/**
 * 登录后重新取到的页签：换上新页签，提示保存成功
 */
class CustomTabSucceedListener implements Observable.Action {
    final ExpressNewsFragment fragment;

    CustomTabSucceedListener(ExpressNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object data) {
        // The cast assumes the observable delivers a BannerListProvider for this event.
        fragment.pageData = (ExpressNewsPresenter.BannerListProvider) data;
        fragment.bindData(fragment.pageData);
        fragment.showLoadingDialog(2);
    }
}

/*
 * Takes the loaded tab data for the express news page: it hides the progress bar, keeps the data
 * on the fragment and builds the tabs and pages from it.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;

import com.weltetia.app.mall.faxianV2.mvp.presenter.ExpressNewsPresenter;
import com.weltetia.common.listui.Observable;

/**
 * 页签到了：收起加载圈，页签和页面按它建好
 */
class IndexBannerListener implements Observable.Action {
    final ExpressNewsFragment fragment;

    IndexBannerListener(ExpressNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object data) {
        fragment.progressBar.setVisibility(View.GONE);
        // The cast assumes the observable delivers a BannerListProvider for this event.
        fragment.pageData = (ExpressNewsPresenter.BannerListProvider) data;
        fragment.bindData(fragment.pageData);
    }
}

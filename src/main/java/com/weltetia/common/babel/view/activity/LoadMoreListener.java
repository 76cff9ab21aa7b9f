/*
 * PageListener for the floor list of BabelModuleFragment. Refresh, load-more and game-release
 * events go to the fragment's presenter, cast to BabelModulePresenter, and the scroll distance
 * goes to the fragment's head.
 */
package com.weltetia.common.babel.view.activity;

import com.weltetia.common.babel.presenter.contract.PageListener;
import com.weltetia.common.babel.presenter.impl.BabelModulePresenter;

/**
 * 楼层列表的翻页回调交给页面的 Presenter；滑动距离决定沉浸式头部的样式
 */
class LoadMoreListener implements PageListener {
    final BabelModuleFragment fragment;

    LoadMoreListener(BabelModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        ((BabelModulePresenter) fragment.getPresenter()).refresh(fragment.thisActivity);
    }

    @Override
    public void onGameRelease() {
        // Releasing the game header shows the presenter's web view entity as an XView in the
        // fragment.
        fragment.showXView(((BabelModulePresenter) fragment.getPresenter()).getWebViewEntity());
    }

    @Override
    public void onLoadMore() {
        // More is requested only while the presenter reports another page, so scroll events past
        // the last page do nothing.
        if (((BabelModulePresenter) fragment.getPresenter()).hasNextPage()) {
            ((BabelModulePresenter) fragment.getPresenter()).getNextPageData();
        }
    }

    @Override
    public void onScrolled(int totalDy) {
        // Without a head the scroll distance is dropped.
        if (fragment.head != null) {
            fragment.head.applyImmersiveStyle(totalDy);
        }
    }
}

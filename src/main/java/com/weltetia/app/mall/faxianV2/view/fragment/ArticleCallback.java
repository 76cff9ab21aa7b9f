/*
 * Relays each result of the article presenter to its fragment, and drops the result once the
 * fragment has lost its activity or its list. A reply that arrives after the page is torn down
 * therefore touches no views. Floors are handed over before initSourceAndLists runs. Goods also
 * set the goods panel's visibility, and the footer feeds both the like state and the comment
 * count.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleFooterEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.app.mall.faxianV2.mvp.interactor.ArticlePresenter;

import java.util.List;

/**
 * Hands the loaded article to its page: floors (then the more menu, which reads the loaded
 * article), goods, footer, offline and failure. A page whose views are gone takes nothing.
 */
class ArticleCallback implements ArticlePresenter.Callback {
    final ArticleFragment fragment;

    ArticleCallback(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * True once the fragment is detached or its list view is cleared; every callback here checks
     * it before touching the fragment.
     */
    private boolean gone() {
        return fragment.getActivity() == null || fragment.recyclerView == null;
    }

    @Override
    public void onFloors(List<IFloorEntity> floors) {
        if (!gone()) {
            fragment.onFloorsLoaded(floors);
            fragment.initSourceAndLists();
        }
    }

    @Override
    public void onGoods(List<IFloorEntity> goods) {
        if (!gone()) {
            fragment.onGoodsLoaded(goods);
            // An empty goods list hides the whole goods panel, and any other list shows it.
            fragment.goodsLayout.setVisibility(goods.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }

    @Override
    public void onFooter(ArticleFooterEntity footer) {
        if (!gone()) {
            fragment.onFooterLiked(footer);
            fragment.bottomWidget.updateCommentNumber(footer.commentNum);
        }
    }

    @Override
    public void onOffline() {
        if (!gone()) {
            fragment.showOffline();
        }
    }

    @Override
    public void onError() {
        if (!gone()) {
            fragment.showLoadError();
        }
    }
}

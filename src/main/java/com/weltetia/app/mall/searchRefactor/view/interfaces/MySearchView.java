/*
 * Declares show/hide pairs for the error view, count, to-top button and footer, plus list, loading
 * and refresh control. Two getters let the presenter reach the list widget and read the top
 * layout's height, which it can combine with moveTopLayout's offset.
 */
package com.weltetia.app.mall.searchRefactor.view.interfaces;

import com.weltetia.app.mall.searchRefactor.view.baseview.ProductListPullToRefreshListView;
import com.weltetia.cleanmvp.presenter.IBaseUI;

/**
 * The "my search" list page as MySearchPresenter drives it.
 */
public interface MySearchView extends IBaseUI {
    void initLoadingView();

    void moveTopLayout(int moveYNum);

    void setCountText(String countNumStr);

    void clearList();

    ProductListPullToRefreshListView getWareInfoList();

    void showErrorView();

    void showList();

    void showCountNum();

    void hideCountNum();

    int getTopLayoutHeight();

    void finishRefresh();

    void showNoData(boolean flag);

    void hideLoading();

    void hideErrorView();

    void initListTitle2();

    void addFooter();

    void removeFooter();

    void showToTop();

    void hideToTop();
}

/*
 * Base for product-module fragments bound to a FilterPresenter: subclasses must answer the back
 * key, and the other hooks default to doing nothing.
 */
package com.weltetia.app.mall.product;

import android.os.Bundle;

import com.weltetia.app.mall.searchRefactor.presentation.presenter.filter.FilterPresenter;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.ui.MvpBaseFragment;

/**
 * 商品模块Fragment的基类
 */
public abstract class ProductBaseFragment extends MvpBaseFragment<FilterPresenter, BaseNavigator> {

    /**
     * Handles the back key; true when the fragment used it.
     */
    public abstract boolean onBackPressed();

    /**
     * Asks the presenter to apply filters; if no presenter was created, the call does nothing.
     */
    public void onApplyFilter() {
        if (getPresenter() != null) {
            getPresenter().applyFilters();
        }
    }

    public void onFilterReset() {}

    /**
     * 当fragment被view置为可见时回调
     */
    public void onShow() {}

    /**
     * 当fragment被view置为不可见时回调
     */
    public void onHide() {}
    
    // 针对兼容数据结果回调
    public void onResultBundle(Bundle bundle) {}
}

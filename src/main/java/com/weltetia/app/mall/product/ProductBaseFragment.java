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

    public void onApplyFilter() {
        if (getPresenter() != null) {
            getPresenter().applyFilters();
        }
    }

    public void onFilterReset() {}
    
    // 针对兼容数据结果回调
    public void onResultBundle(Bundle bundle) {}
}

/*
 * No-op ProductListView that drops the footer loading state, added product pages, footer state
 * changes, progress and toasts, and reports that it is not retained.
 */
package com.weltetia.common.channel.view.baseUI;

import com.weltetia.common.channel.model.entity.AggregateProductEntity;

import java.util.List;

public class EmptyProductListView implements ProductListView {
    @Override
    public void showFootLoading() {

    }

    @Override
    public void addProducts(List<AggregateProductEntity> products, int pageNumber) {

    }

    @Override
    public void setFootState(int loadingRefresh) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public boolean isRetain() {
        return false;
    }
}

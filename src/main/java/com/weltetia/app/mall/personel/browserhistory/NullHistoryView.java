/*
 * Implements HistoryView and the base UI calls with bodies that do nothing, so HistoryPresenter
 * can call its view without a real screen attached. HistoryPresenter.createNullObject returns an
 * instance of it.
 */
package com.weltetia.app.mall.personel.browserhistory;

import com.weltetia.common.entity.Product;

import java.util.List;

public final class NullHistoryView implements HistoryView {

    public final void showProgress() {
    }

    public final void hideProgress() {
    }

    public final void showToast(String text) {
    }

    /**
     * The only method here with a result; it reports false.
     */
    public final boolean isRetain() {
        return false;
    }

    public final void showProducts(List<Product> products) {
    }

    public final void appendProducts(List<Product> products) {
    }

    public final void showEmpty() {
    }

    public final void setFooterState(String state) {
    }

    public final void showError() {
    }

    public final void setSelectMode(boolean mode) {
    }

    public final void onDeleteFinished(String tag) {
    }

    public final void showDeleteFailed() {
    }

    public final void setCartFloatIconEnabled(boolean enabled) {
    }

    public final void reportPageView(boolean fromDatabase, int count) {
    }
}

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

    public final boolean isRetain() {
        return false;
    }

    public final void showHistoryList(List<Product> products) {
    }

    public final void appendHistoryList(List<Product> products) {
    }

    public final void showEmpty() {
    }

    public final void showLoadState(String state) {
    }

    public final void showError() {
    }

    public final void setHistoryConfig(boolean enabled) {
    }

    public final void showDeleteSuccess(String message) {
    }

    public final void showDeleteFailed() {
    }
}

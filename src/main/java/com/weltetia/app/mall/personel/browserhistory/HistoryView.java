package com.weltetia.app.mall.personel.browserhistory;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.Product;

import java.util.List;

public interface HistoryView extends IBaseUI {
    void showHistoryList(List<Product> products);

    void appendHistoryList(List<Product> products);

    void setHistoryConfig(boolean enabled);

    void showLoadState(String state);

    void showDeleteSuccess(String message);

    void showEmpty();

    void showDeleteFailed();

    void showError();
}

/*
 * Operations that HistoryPresenter performs on the history screen. The footer states it passes
 * include loading_success, reach_end_invisible and loading_failed, and it calls reportPageView
 * with fromDatabase false.
 */
package com.weltetia.app.mall.personel.browserhistory;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.Product;

import java.util.List;

public interface HistoryView extends IBaseUI {
    void showProducts(List<Product> products);

    void appendProducts(List<Product> products);

    void setSelectMode(boolean mode);

    void setCartFloatIconEnabled(boolean enabled);

    void setFooterState(String state);

    void onDeleteFinished(String tag);

    void showEmpty();

    void showDeleteFailed();

    void showError();

    void reportPageView(boolean fromDatabase, int count);
}

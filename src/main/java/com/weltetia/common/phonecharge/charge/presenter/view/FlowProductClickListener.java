package com.weltetia.common.phonecharge.charge.presenter.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.phonecharge.charge.engin.entity.FlowProduct;

import java.util.List;

/**
 * The special data-pack screen as its presenter (ChargePresenter2) sees it: the packs, the error
 * view in their place, and the OK button, shown while a pack is chosen.
 */
public interface FlowProductClickListener extends IBaseUI {
    void showProducts(List<FlowProduct> products);

    void showErrorView(boolean show);

    void setOkButtonVisible(boolean visible);
}

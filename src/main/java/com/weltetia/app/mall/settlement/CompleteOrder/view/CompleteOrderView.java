package com.weltetia.app.mall.settlement.CompleteOrder.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.CompleteOrderContinue;

import java.util.ArrayList;

/**
 * Contract for the complete-order screen. Each method pushes one piece of state or page change to
 * the view.
 */
public interface CompleteOrderView extends IBaseUI{
    void showWarning(String message);

    void showPrice(String price);

    void showAddress(String address);

    void showPhone(String phone);

    void showOrders(ArrayList<CompleteOrderContinue> orders);

    void showRecommendOrders(ArrayList<CompleteOrderContinue> orders);

    void setPromotionInfo(String promotionInfo);

    void setInvoiceVisible(boolean visible);

    void setCouponVisible(boolean visible);

    void setPayButtonState(boolean enabled, int loadingVisibility);

    void hideProgress();

    void refreshPage();

    void showEmpty();
}

/*
 * Declares what the completed-order screen offers its presenter beyond IBaseUI. It renders web,
 * shop-follow, button, skip-list, carousel and promotion content, reports follow clicks, toggles a
 * pay-result receiver, and reacts to payment progress, completion or failure.
 */
package com.weltetia.app.mall.settlement.CompleteOrder.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.CompleteOrderContinue;

import java.util.ArrayList;

public interface CompleteOrderView extends IBaseUI{
    void showXView(String url);

    void showShopAttention(String json);

    void setButtonsFromJson(String json);

    void setJdPayOrderId(String jdPayOrderId);

    void showSkipList(ArrayList<CompleteOrderContinue> continueList);

    void showCarousel(ArrayList<CompleteOrderContinue> carousel);

    void setPromotionInfo(String promotionInfo);

    void reportFollowClick(boolean isFollow);

    void registerPayReceiver(boolean isRegister);

    void updateFollowState(boolean isFollow, int shopId);

    void onPayProcessing();

    void onPayCompleted();

    void onPayFailed();
}

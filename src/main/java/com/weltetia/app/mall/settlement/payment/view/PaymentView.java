/*
 * Defines the UI contract for the payment screen: show payment types with their SKUs and a
 * navigation flag, show a tip, and show a notice with an order backup string.
 */
package com.weltetia.app.mall.settlement.payment.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.settlement.NotifyMessage;
import com.weltetia.common.entity.settlement.PaymentShowSkus;
import com.weltetia.common.entity.settlement.PaymentType;

import java.util.ArrayList;

public interface PaymentView extends IBaseUI {
    void showPaymentTypes(ArrayList<PaymentType> paymentTypes, ArrayList<PaymentShowSkus> skuses, boolean navi);

    void showTip();

    void showNotice(NotifyMessage message, String orderBackup);
}

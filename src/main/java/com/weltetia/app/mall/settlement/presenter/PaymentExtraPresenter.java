/*
 * Keeps the last bound order and, on request, opens the payment and delivery page for it.
 * getTrackParam reports whether a split-time order still lacks a chosen time.
 */
package com.weltetia.app.mall.settlement.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.settlement.DataCallback;
import com.weltetia.app.mall.settlement.fillorder.SettlePartBase;
import com.weltetia.app.mall.settlement.navigator.AddressNavigator;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.entity.NewCurrentOrder;

/**
 * 分时段配送：送达时间在支付及配送页选择，结果由 PaymentPresenter.onPaymentResult 收回
 */
public class PaymentExtraPresenter extends SettlePartBase implements PaymentExtraContract {

    /**
     * Set only by bindOrder. showTimeSelect and getTrackParam both read it and fall back to doing
     * nothing, or to "0", while it is null.
     */
    private NewCurrentOrder order;

    public PaymentExtraPresenter(Context context) {
        super(context);
        if (context instanceof DataCallback) {
            setCallback((DataCallback) context);
        }
    }

    /**
     * 与支付及配送方式共用一个区域，本身不显示视图
     */
    public void attach(Intent intent, View rootView) {
    }

    @Override
    public void bindOrder(NewCurrentOrder order) {
        this.order = order;
    }

    @Override
    public void showTimeSelect(boolean show) {
        // Navigation needs an MvpBaseActivity whose navigator is an AddressNavigator. A false
        // flag, no order or any other context skips it.
        if (show && order != null && context instanceof MvpBaseActivity) {
            MvpBaseActivity activity = (MvpBaseActivity) context;
            ((AddressNavigator) activity.getNavigator()).openPaymentAndDelivery(activity, order);
        }
    }

    @Override
    public String getTrackParam() {
        // For example, a split-time order with no time chosen gives "1", while a chosen time or no
        // order gives "0".
        return order != null && order.isSplitTime() && !order.hasSelectedTime() ? "1" : "0";
    }
}

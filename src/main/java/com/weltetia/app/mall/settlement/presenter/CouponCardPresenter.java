/*
 * Exposes VirtualPayPartView as a CouponCardContract by renaming base-class getters: coupon count
 * and param come from getPayTypeId and getPayTypeName, and card count and param come from
 * getShipTypeId and getShipTypeName. Four extra checks forward to the bean and balance getters.
 */
package com.weltetia.app.mall.settlement.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.settlement.DataCallback;
import com.weltetia.app.mall.settlement.OrderNoticeListener;
import com.weltetia.app.mall.settlement.fillorder.VirtualPayPartView;
import com.weltetia.common.entity.NewCurrentOrder;

/**
 * 优惠券、礼品卡、京豆、余额，视图与逻辑在 VirtualPayPartView
 */
public class CouponCardPresenter extends VirtualPayPartView implements CouponCardContract {

    public CouponCardPresenter(Context context) {
        super(context);
        if (context instanceof DataCallback) {
            // Any other context leaves no callback set.
            setCallback((DataCallback) context);
        }
    }

    public void attach(Intent intent, View rootView) {
        // attach binds the views through bindView; the order arrives separately through bindOrder.
        bindView(intent, rootView);
    }

    @Override
    public void setNoticeListener(OrderNoticeListener noticeListener) {
        super.setNoticeListener(noticeListener);
        // The same listener also goes to setNoticeView, after the base class has stored it.
        setNoticeView(noticeListener);
    }

    @Override
    public void bindOrder(NewCurrentOrder order) {
        updateOrder(order);
    }

    @Override
    public int getCouponCount() {
        return getPayTypeId();
    }

    @Override
    public int getCardCount() {
        return getShipTypeId();
    }

    @Override
    public String getCouponParam() {
        return getPayTypeName();
    }

    @Override
    public String getCardParam() {
        return getShipTypeName();
    }

    /** 京豆已勾选 */
    public boolean isEnabled() {
        return isJdBeanChecked();
    }

    /** 京豆可勾选 */
    public boolean isVisible() {
        return isJdBeanShown();
    }

    /** 余额已勾选 */
    public boolean isSelected() {
        return isBalanceChecked();
    }

    /** 余额一行显示 */
    public boolean isValid() {
        return isBalanceShown();
    }
}

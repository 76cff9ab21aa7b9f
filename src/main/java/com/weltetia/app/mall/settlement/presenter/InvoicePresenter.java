/*
 * Adapts the inherited invoice view to InvoiceContract and keeps the last bound order so that
 * refresh can replay it.
 */
package com.weltetia.app.mall.settlement.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.settlement.DataCallback;
import com.weltetia.app.mall.settlement.fillorder.InvoiceView2;
import com.weltetia.common.entity.NewCurrentOrder;

/**
 * 发票，视图与逻辑在 InvoiceView2
 */
public class InvoicePresenter extends InvoiceView2 implements InvoiceContract {

    /**
     * Holds the last order given to bindOrder, which refresh reuses, so an order must be bound
     * before refresh has any effect.
     */
    private NewCurrentOrder order;

    public InvoicePresenter(Context context) {
        super(context);
        if (context instanceof DataCallback) {
            setCallback((DataCallback) context);
        }
    }

    public void attach(Intent intent, View rootView) {
        initView(intent, rootView);
    }

    @Override
    public void bindOrder(NewCurrentOrder order) {
        this.order = order;
        setCurrentOrder(order);
    }

    @Override
    public void init(boolean giftbuy, boolean noInvoice) {
        setRemarkEnabled(giftbuy, noInvoice);
    }

    @Override
    public void refresh() {
        // Before any bindOrder the order is null and refresh does nothing.
        if (order != null) {
            setCurrentOrder(order);
        }
    }
}

/*
 * Exposes FreightRiskView as a ChangeServiceContract: attach runs initView on the root view,
 * bindOrder stores the order through setCurrentOrder, and refresh reruns refreshCoupons. A context
 * that implements DataCallback becomes its callback.
 */
package com.weltetia.app.mall.settlement.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.settlement.DataCallback;
import com.weltetia.app.mall.settlement.fillorder.FreightRiskView;
import com.weltetia.common.entity.NewCurrentOrder;

/**
 * 运费险（退换货服务），视图与逻辑在 FreightRiskView
 */
public class ChangeServicePresenter extends FreightRiskView implements ChangeServiceContract {

    public ChangeServicePresenter(Context context) {
        super(context);
        // Any other context leaves no callback set.
        if (context instanceof DataCallback) {
            setCallback((DataCallback) context);
        }
    }

    public void attach(Intent intent, View rootView) {
        initView(intent, rootView);
    }

    @Override
    public void bindOrder(NewCurrentOrder order) {
        setCurrentOrder(order);
    }

    @Override
    public void refresh() {
        refreshCoupons();
    }
}

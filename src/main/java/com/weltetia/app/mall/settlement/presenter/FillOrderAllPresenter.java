/*
 * Adapts the inherited address-section view to AllLayoutContract. The constructor registers the
 * hosting context as DataCallback when it is one, and attach passes the launch intent and root
 * view to initViews. Each contract method forwards to one inherited method and returns its result
 * unchanged.
 */
package com.weltetia.app.mall.settlement.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.settlement.DataCallback;
import com.weltetia.app.mall.settlement.fillorder.AddressSectionView;

/**
 * 结算页收货人、送礼人区域，视图与逻辑在 AddressSectionView
 */
public class FillOrderAllPresenter extends AddressSectionView implements AllLayoutContract {

    public FillOrderAllPresenter(Context context) {
        super(context);
        if (context instanceof DataCallback) {
            setCallback((DataCallback) context);
        }
    }

    public void attach(Intent intent, View rootView) {
        initViews(intent, rootView);
    }

    @Override
    public void refreshLayout() {
        refresh();
    }

    @Override
    public String getLayoutParam() {
        return getTitle();
    }

    @Override
    public boolean checkGiftBuy() {
        return isEnabled();
    }
}

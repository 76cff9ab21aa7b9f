/*
 * Adapts the inherited FillOrderView to SubmitOrderContract. Each contract method forwards to
 * exactly one inherited method with the same arguments, so blocking submission and showing prices
 * are handled by the parent. attach must run first so that bindViews can find the views in the
 * given root.
 */
package com.weltetia.app.mall.settlement.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.settlement.DataCallback;
import com.weltetia.app.mall.settlement.fillorder.FillOrderView;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.NewCurrentOrderPriceItem;

import java.util.List;

/**
 * 底部提交订单栏，视图与逻辑在 fillorder.FillOrderView；点提交时经 DataCallback（17）交给结算页
 */
public class SubmitOrderPresenter extends FillOrderView implements SubmitOrderContract {

    public SubmitOrderPresenter(Context context) {
        super(context);
        if (context instanceof DataCallback) {
            // A context that is not a DataCallback leaves no callback set.
            setCallback((DataCallback) context);
        }
    }

    public void attach(Intent intent, View rootView) {
        bindViews(intent, rootView);
    }

    @Override
    public void bindOrder(NewCurrentOrder order) {
        setOrder(order);
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        setPriceExpanded(enabled);
    }

    @Override
    public Runnable getEnableRunnable() {
        // Hands back the inherited getPriceRetryTask runnable, which callers run to lift the block
        // set by setSubmitEnabled(false).
        return getPriceRetryTask();
    }

    @Override
    public void setPriceWithoutPayable(NewCurrentOrderPriceItem priceItem) {
        addPriceItem(priceItem);
    }

    @Override
    public void setPriceWithPayable(List<NewCurrentOrderPriceItem> priceItems) {
        showPriceItems(priceItems);
    }

    @Override
    public void setIousNotice(boolean iousBuy, String notice) {
        showPriceError(iousBuy, notice);
    }

    @Override
    public void showBottom() {
        showPriceLoading();
    }

    @Override
    public void hideBottom() {
        hidePriceLoading();
    }
}

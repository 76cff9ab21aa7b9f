/*
 * Adapts the inherited product list view to ProductListContract. The constructor registers a
 * DataCallback context, and attach hands the intent and root view to initViews. Each contract
 * method forwards its arguments to one inherited method and returns its result unchanged.
 */
package com.weltetia.app.mall.settlement.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.settlement.DataCallback;
import com.weltetia.app.mall.settlement.fillorder.SettlementProductView;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;

/**
 * 商品清单，视图与逻辑在 SettlementProductView
 */
public class ProductListPresenter extends SettlementProductView implements ProductListContract {

    public ProductListPresenter(Context context) {
        super(context);
        if (context instanceof DataCallback) {
            setCallback((DataCallback) context);
        }
    }

    public void attach(Intent intent, View rootView) {
        initViews(intent, rootView);
    }

    @Override
    public void bindOrder(NewCurrentOrder order) {
        setOrder(order);
    }

    @Override
    public void bind(NewCurrentOrder order, SubmitOrderProductInfo productInfo, int otcSkuNum, boolean numHidden) {
        // All four arguments pass straight to updateProduct, whereas bindOrder uses setOrder with
        // the order alone.
        updateProduct(order, productInfo, otcSkuNum, numHidden);
    }

    @Override
    public int getProductCountParam() {
        return getMaxCount();
    }

    @Override
    public int getCommodityParam(OrderCommodity commodity) {
        return getCommodityCount(commodity);
    }

    @Override
    public String getTrackParam() {
        return getCountLabel();
    }

    @Override
    public boolean hasGiftCard() {
        // Both flags come from the inherited isSelectable and isChecked respectively; the order is
        // not scanned here.
        return isSelectable();
    }

    @Override
    public boolean hasJdGoods() {
        return isChecked();
    }
}

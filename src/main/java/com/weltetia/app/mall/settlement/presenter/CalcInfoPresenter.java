/*
 * Exposes FillOrderPriceView as a CalcInfoContract by forwarding each query to a base-class
 * method, plus one flag of its own that records whether the freight detail was opened. A context
 * that implements DataCallback becomes the callback.
 */
package com.weltetia.app.mall.settlement.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.settlement.DataCallback;
import com.weltetia.app.mall.settlement.fillorder.FillOrderPriceView;
import com.weltetia.common.entity.NewCurrentOrder;

/**
 * 价格明细，视图与逻辑在 FillOrderPriceView；应付总额经 DataCallback（12、13、14）交给提交栏
 */
public class CalcInfoPresenter extends FillOrderPriceView implements CalcInfoContract {

    /**
     * Set in showFreightDetail and never cleared here, so once true it stays true for this
     * instance.
     */
    private boolean freightDetailShown;

    public CalcInfoPresenter(Context context) {
        super(context);
        if (context instanceof DataCallback) {
            setCallback((DataCallback) context);
        }
    }

    public void attach(Intent intent, View rootView) {
        bindGiftView(intent, rootView);
    }

    @Override
    public void bindOrder(NewCurrentOrder order) {
        setCurrentOrder(order);
    }

    public void refreshView() {
        showMoneyInfo();
    }

    @Override
    public void showFreightDetail() {
        freightDetailShown = true;
        // The flag is set before the base class shows the detail, so it stays set even if that
        // call throws.
        super.showFreightDetail();
    }

    @Override
    public boolean isClicked() {
        return freightDetailShown;
    }

    @Override
    public boolean isPriceChanged() {
        return isPriceIncreased();
    }

    @Override
    public boolean isOnSaleChanged() {
        return isDeliveryPriceChanged();
    }

    @Override
    public boolean isHidePrice() {
        return isGiftPriceHidden();
    }

    @Override
    public String getTrackParam() {
        // String.valueOf turns the freight flag into text for tracking.
        return String.valueOf(getFreightFlag());
    }

    @Override
    public String getCalcParam() {
        return getSubmitPriceValue();
    }
}

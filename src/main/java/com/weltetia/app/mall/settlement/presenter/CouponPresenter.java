/*
 * Presenter for applying or cancelling a coupon. useCoupon forwards the order, product info,
 * coupon and flag to UseCouponInteractor, and onEventMainThread maps three event types onto
 * CouponView calls. The lifecycle hooks and onEvent do nothing.
 */
package com.weltetia.app.mall.settlement.presenter;

import android.os.Bundle;

import com.weltetia.app.mall.settlement.interactor.UseCouponInteractor;
import com.weltetia.app.mall.settlement.view2.CouponView;
import com.weltetia.app.mall.settlement.view2.NullCouponView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.CouponInfo;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;

public final class CouponPresenter extends BasePresenter {

    private UseCouponInteractor couponModel = new UseCouponInteractor();

    @Override
    protected final void onAttach(IBaseUI ui) {

    }

    @Override
    protected final void onSuspend() {

    }

    @Override
    protected final  void onDetach(IBaseUI ui) {

    }

    @Override
    public final void onEvent(BaseEvent event) {

    }

    @Override
    public final void onEventMainThread(BaseEvent event) {
        // A failed use shows the event's message. A finished use or cancel refreshes the order
        // only when the bundle has "mNewCurrentOrder", and does nothing otherwise. The notify
        // event only asks the view to refresh its data.
        if ("useFailedCouponEnd".equals(event.getType())) {
            ((CouponView) getUI()).showCouponError(event.getMessage());
        } else if ("useOrCancelCouponEnd".equals(event.getType())) {
            Bundle bundle = event.getBundle();
            if(bundle != null && bundle.containsKey("mNewCurrentOrder")){
                // If the key is present but its value is null, getSerializable returns null and
                // that null is passed on to refreshOrder.
                NewCurrentOrder order =(NewCurrentOrder)bundle.getSerializable("mNewCurrentOrder");
                ((CouponView) getUI()).refreshOrder(order);
            }
        } else if ("SETTLMENT_USE_CANCEL_COUPON_NOTIFY_DATACHANGE".equals(event.getType())) {
            ((CouponView) getUI()).notifyDataChanged();
        }
    }

    @Override
    protected final IBaseUI createNullObject() {
        return new NullCouponView();
    }

    public final void useCoupon(BaseActivity context, NewCurrentOrder order, SubmitOrderProductInfo decInfo, CouponInfo info, boolean isUseCoupon) {
        // isUseCoupon chooses between using and cancelling; all arguments are passed on unchanged.
        if(couponModel != null){
            couponModel.useOrCancelCoupon(context,order,decInfo,info,isUseCoupon);
        }
    }
}

/*
 * Presenter for refreshing card data on an order. refreshJdCard forwards the order and product
 * info to JdCardRefreshInteractor, and onEventMainThread maps start, end and error events onto
 * JdCardView. The lifecycle hooks and onEvent do nothing.
 */
package com.weltetia.app.mall.settlement.presenter;

import android.os.Bundle;

import com.weltetia.app.mall.settlement.interactor.JdCardRefreshInteractor;
import com.weltetia.app.mall.settlement.view2.JdCardView;
import com.weltetia.app.mall.settlement.view2.NullJdCardView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;

import java.io.Serializable;

public final class JdCardPresenter extends BasePresenter {

    private JdCardRefreshInteractor jdCardModel;

    public JdCardPresenter() {
        jdCardModel = new JdCardRefreshInteractor();
    }

    @Override
    protected final void onAttach(IBaseUI ui) {

    }

    @Override
    protected final void onSuspend() {

    }

    @Override
    protected final void onDetach(IBaseUI ui) {

    }

    @Override
    public final void onEvent(BaseEvent event) {

    }

    @Override
    public final void onEventMainThread(BaseEvent event) {
        // The start event calls setLoading(false), while the end and error events each call
        // setLoading(true), so a refresh that ends either way passes true once.
        if("refreshJdCardStart".equals(event.getType())){
            ((JdCardView) getUI()).setLoading(false);
        } else if("refreshJdCardEnd".equals(event.getType())) {
            Bundle bundle = event.getBundle();
            // The new order is shown only when the bundle holds a NewCurrentOrder under
            // "mNewCurrentOrder"; setLoading(true) follows in every case, even when there is no
            // bundle.
            if(bundle != null){
                Serializable serializable = bundle.getSerializable("mNewCurrentOrder");
                if (serializable != null && serializable instanceof NewCurrentOrder) {
                    NewCurrentOrder order = (NewCurrentOrder) serializable;
                    ((JdCardView) getUI()).showOrder(order);
                }
            }
            ((JdCardView) getUI()).setLoading(true);
        } else if("refreshJdCardError".equals(event.getType())) {
            ((JdCardView) getUI()).setLoading(true);
        }
    }

    @Override
    protected final IBaseUI createNullObject() {
        // Returns NullJdCardView, whose methods do nothing, as the null UI object.
        return new NullJdCardView();
    }

    public final void refreshJdCard(BaseActivity context, NewCurrentOrder order, SubmitOrderProductInfo decInfo) {
        // jdCardModel is only set in the constructor, so this call is always forwarded.
        if(jdCardModel != null){
            jdCardModel.refreshJdCard(context,order,decInfo);
        }
    }
}

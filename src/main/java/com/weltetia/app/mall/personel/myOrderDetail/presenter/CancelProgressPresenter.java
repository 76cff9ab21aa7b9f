/*
 * Presenter for the cancel-progress screen. handleIntent stores the order id in the interactor's
 * model, and loadCancelProgress asks the interactor to fetch the refund record. The
 * CANCEL_PROGRESS_HANDLE_VIEWS event then pushes the loaded model fields into the DeliveryView.
 * onDetach clears the model and drops the interactor, after which loading or events dereference
 * null.
 */
package com.weltetia.app.mall.personel.myOrderDetail.presenter;

import android.content.Intent;

import com.weltetia.app.mall.personel.myOrderDetail.interactor.CancelProgressInteractor;
import com.weltetia.app.mall.personel.myOrderDetail.view.activity.CancelProgressActivity;
import com.weltetia.app.mall.personel.myOrderDetail.view.contract.DeliveryView;
import com.weltetia.app.mall.personel.myOrderDetail.view.contract.EmptyDeliveryView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;

/**
 * 取消进度页面
 */
public final class CancelProgressPresenter extends BasePresenter {
  private CancelProgressInteractor model;
  private BaseActivity mActivity;

  @Override
  protected final IBaseUI createNullObject() {
    return new EmptyDeliveryView();
  }

  @Override
  protected final void onAttach(IBaseUI ui) {

  }

  @Override
  protected final void onDetach(IBaseUI ui) {
    model.getModel().clearState(0);
    model = null;
  }

  /**
   * mActivity stays null unless the view is a CancelProgressActivity, and the interactor is built
   * with whatever mActivity holds.
   */
  public CancelProgressPresenter(DeliveryView view) {
    if (view instanceof CancelProgressActivity) {
      mActivity = (CancelProgressActivity) view;
    }
    model = new CancelProgressInteractor(mActivity);
  }

  /**
   * 加载取消进度信息
   */
  public final void loadCancelProgress() {
    model.loadRefundMessage();
  }

  @Override
  public final boolean handleIntent(Intent intent) {
    boolean result;
    if (intent == null) {
      result = false;
    } else {
      // A missing extra leaves orderId null.
      model.getModel().orderId = intent.getStringExtra("orderId");
      result = super.handleIntent(intent);
    }
    return result;
  }

  @Override public final void onEvent(BaseEvent baseEvent) {

  }

  @Override public final void onEventMainThread(BaseEvent baseEvent) {
    switch (baseEvent.getType()) {
      // Fills the view from the model in three calls: header data (order id, reason, state),
      // key-value rows with the prompt, then the trace list. Unlike the refund presenter, no
      // isShow check runs first.
      case "CANCEL_PROGRESS_HANDLE_VIEWS":
        ((DeliveryView)getUI())
            .showDeliveryTime(model.getModel().orderId,model.getModel().refundReason,model.getModel().refundState);
        ((DeliveryView)getUI())
            .showDeliveryStations(model.getModel().getKeyValues(), model.getModel().refundPrompt);
        ((DeliveryView)getUI()).showDeliveryOptions(model.getModel().getTraces());
        break;

    }
  }

  @Override
  protected final void onSuspend() {

  }
}

/*
 * Presenter for the installation-trace screen. handleIntent stores the order id in the
 * interactor's model, and loadTrace asks the interactor for a page of the given type. The result
 * event either shows the model's packages or clears the view. onDetach clears the model and drops
 * the interactor, so calls after that dereference null.
 */
package com.weltetia.app.mall.personel.myOrderDetail.presenter;

import android.content.Intent;

import com.weltetia.app.mall.personel.myOrderDetail.interactor.InstallTraceInteractor;
import com.weltetia.app.mall.personel.myOrderDetail.view.activity.InstallTraceActivity;
import com.weltetia.app.mall.personel.myOrderDetail.view.contract.EmptyTimeSlotView;
import com.weltetia.app.mall.personel.myOrderDetail.view.contract.TimeSlotView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;

/**
 * 安装单页面
 */
public final class InstallTracePresenter extends BasePresenter {
  private InstallTraceInteractor model;
  private BaseActivity mActivity;

  @Override
  protected final IBaseUI createNullObject() {
    return new EmptyTimeSlotView();
  }

  @Override
  protected final void onAttach(IBaseUI ui) {

  }

  @Override
  protected final void onDetach(IBaseUI ui) {
    model.getModel().clearState(0);
    model = null;
  }

  public InstallTracePresenter(TimeSlotView view) {
    if (view instanceof InstallTraceActivity) {
      mActivity = (InstallTraceActivity) view;
    }
    model = new InstallTraceInteractor(mActivity);
  }

  /**
   * 加载安装单信息
   */
  public final void loadTrace(int type) {
    // type is passed to the interactor unchanged.
    model.loadInstallPage(type);
  }

  @Override
  public final boolean handleIntent(Intent intent) {
    boolean result;
    if (intent == null) {
      result = false;
    } else {
      model.getModel().orderId = intent.getStringExtra("orderId");
      result = super.handleIntent(intent);
    }
    return result;
  }

  @Override public final void onEvent(BaseEvent baseEvent) {
  }

  @Override public final void onEventMainThread(BaseEvent baseEvent) {
    switch (baseEvent.getType()) {
      // A loaded page passes the model's packages together with packageCount; the empty event
      // clears the slots instead.
      case "INSTALLATION_TRACE_LOAD_PAGE_INFO":
        ((TimeSlotView)getUI()).showTimeSlots(model.getModel().getPackages(), model.getModel().packageCount);
        break;
      case "INSTALLATION_TRACE_LOAD_EMPTY":
        ((TimeSlotView)getUI()).clearTimeSlots();
        break;
    }
  }

  @Override
  protected final void onSuspend() {

  }
}

/*
 * Presenter for the refund application screen. handleIntent copies the order fields sent by
 * OrderNavigator.gotoApplyForRefund into the interactor's model. loadRefundInfo and
 * loadRefundReason ask the interactor for data, and submitRefund sends the cancel request. Results
 * come back as events on the main thread, where the presenter sends tracking events tagged by
 * buildStatTag and drives the ModifyAddressView. All state lives in the interactor's model, which
 * onDetach clears and drops.
 */
package com.weltetia.app.mall.personel.myOrderDetail.presenter;

import android.content.Intent;

import com.weltetia.app.mall.personel.myOrderDetail.interactor.ApplyForRefundInteractor;
import com.weltetia.app.mall.personel.myOrderDetail.view.activity.ApplyForRefundActivity;
import com.weltetia.app.mall.personel.myOrderDetail.view.contract.EmptyModifyAddressView;
import com.weltetia.app.mall.personel.myOrderDetail.view.contract.ModifyAddressView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.secure.DesUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 申请退款页面
 */
public final class ApplyForRefundPresenter extends BasePresenter {

  /**
   * Owns the requests and the model that every getter reads; it is null after onDetach, so any
   * later call that reads it throws NullPointerException.
   */
  private ApplyForRefundInteractor model;
  /**
   * Set only when the view is an ApplyForRefundActivity; the tracking calls in onEventMainThread
   * dereference it.
   */
  private BaseActivity mActivity;

  @Override
  protected final IBaseUI createNullObject() {
    return new EmptyModifyAddressView();
  }

  @Override
  protected final void onAttach(IBaseUI ui) {
  }

  @Override
  protected final void onDetach(IBaseUI ui) {
    // Resets the model state before releasing the interactor.
    model.getModel().clearState(0);
    model = null;
  }

  public ApplyForRefundPresenter(ModifyAddressView view) {
    if (view instanceof ApplyForRefundActivity) {
      mActivity = (BaseActivity) view;
    }
    // Created even when mActivity stayed null, in which case the interactor receives null.
    model = new ApplyForRefundInteractor(mActivity);
  }

  /**
   * 加载退款信息
   */
  public final void loadRefundInfo() {
    model.preCancelOrder();
  }

  /**
   * 提交退款申请
   */
  public final void submitRefund(int refundReasonId, String payerName, String payerPhone) {
    // Builds the request body from the model fields loaded in handleIntent plus the user's input;
    // pageSource is always 1.
    JSONObject object = new JSONObject();
    try {
      object.put("orderId",model.getModel().orderId);
      object.put("pageSource",1);
      object.put("orderType",model.getModel().orderType);
      object.put("refundResonId",refundReasonId);
      object.put("payerName",payerName);
      // If the user kept the phone number that came with the intent, its already encrypted copy is
      // sent; otherwise the typed number is DES-encrypted here. Either way, payerPhone carries an
      // encrypted value.
      if(payerPhone.equals(model.getModel().mobile)){
        object.put("payerPhone",model.getModel().encryptMobile);
      }else {
        object.put("payerPhone", DesUtil.encrypt(payerPhone, "<DES_KEY>"));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    model.cancelOrder(object);
  }

  /**
   * 确认商品
   */
  public final void loadRefundReason() {
    // Delegates to the interactor's confirmGoods; the outcome arrives as a
    // REPAIR_REFUND_CONFIRM_GOODS event.
    model.confirmGoods();
  }

  /**
   * 获取参数，没有时返回 -1
   */
  public final int getIntParam(String key) {
    // Returns -1 when the count map is null or lacks the key. A value that is null or not an
    // Integer throws here, is caught and also yields -1. For example, map {a=3} gives 3 for "a"
    // and -1 for "b".
    try {
      if (model.getModel().getCountMap() == null) {
        return -1;
      }

      if (model.getModel().getCountMap().containsKey(key)) {
        return (Integer) model.getModel().getCountMap().get(key);
      }
    } catch (Exception e) {
      if (Log.E) {
        e.printStackTrace();
      }
    }
    return -1;
  }

  /**
   * 根据风控类型显示不同的展示信息
   */
  public final void showRefundView(int cancelRiskType) {
    // Cases 0 and 1 show the product list when it is non-empty and otherwise the tip. In that
    // fallback, 0 passes an empty subtitle and 1 passes tipSub. Case 2 always shows the tip with
    // an empty subtitle, and any other value changes nothing.
    switch (cancelRiskType) {
      case 0:
        if (model.getModel().getProducts() != null && model.getModel().getProducts().size()>0) {
          ((ModifyAddressView) getUI()).showProducts(model.getModel().tip, model.getModel().getProducts());
        } else {
          ((ModifyAddressView) getUI()).showRegionNames(model.getModel().tip, "");
        }
        break;
      case 1:
        if (model.getModel().getProducts() != null && model.getModel().getProducts().size()>0) {
          ((ModifyAddressView) getUI()).showProducts(model.getModel().tip, model.getModel().getProducts());
        } else {
          ((ModifyAddressView) getUI()).showRegionNames(model.getModel().tip, model.getModel()
              .tipSub);
        }
        break;
      case 2:
        ((ModifyAddressView) getUI()).showRegionNames(model.getModel().tip, "");
        break;
    }
  }

  @Override
  public final boolean handleIntent(Intent intent) {
    boolean result;
    if (intent == null) {
      result = false;
    } else {
      // Missing extras leave null strings, orderType 0, orderStatusId -1 and duoBaoDao false in
      // the model.
      model.getModel().orderId = intent.getStringExtra("orderId");
      model.getModel().orderType = intent.getIntExtra("orderType", 0);
      model.getModel().customName = intent.getStringExtra("customName");
      model.getModel().mobile = intent.getStringExtra("mobile");
      model.getModel().encryptMobile = intent.getStringExtra("encryptMobile");
      model.getModel().abTest = intent.getStringExtra("abTest");
      int orderStatusId = intent.getIntExtra("orderStatusId", -1);
      model.getModel().orderStatusId = orderStatusId;
      model.getModel().duoBaoDao = intent.getBooleanExtra("isDuoBaoDao",false);
      result = super.handleIntent(intent);
    }
    return result;
  }

  @Override public final void onEvent(BaseEvent baseEvent) {

  }

  @Override public final void onEventMainThread(BaseEvent baseEvent) {
    // Returns early while isShow() is false, so neither tracking nor UI updates happen then.
    if (!isShow()) {
      return;
    }
    switch (baseEvent.getType()) {
      // After the pre-cancel data loads, one popup tracking event is sent for tipId 0, 1 or 2. The
      // view is then configured in order: setCountyEnabled from deliveryLayerShow, the
      // risk-specific content through showRefundView, and finally the contact name and phone.
      case "ORDER_DETAIL_PRE_CANCEL_REFUND":
        if (model.getModel().tipId == 0) {
          JDMtaUtils.onClickWithPageId(mActivity.getThisActivity(),
              "Orderdetail_CancelRiskHigh_Popup", mActivity.getClass().getName(), buildStatTag(),
              "OrderCenter_Refund");
        } else if (model.getModel().tipId == 1) {
          JDMtaUtils.onClickWithPageId(mActivity.getThisActivity(),
              "Orderdetail_CancelRiskFreight_Popup", mActivity.getClass().getName(), buildStatTag(),
              "OrderCenter_Refund");
        } else if (model.getModel().tipId == 2) {
          JDMtaUtils.onClickWithPageId(mActivity.getThisActivity(),
              "Orderdetail_CancelRiskZero_Popup", mActivity.getClass().getName(), buildStatTag(),
              "OrderCenter_Refund");
        }
        ((ModifyAddressView) getUI()).setCountyEnabled(model.getModel().deliveryLayerShow);
        showRefundView(model.getModel().tipId);
        ((ModifyAddressView) getUI()).showRegionCodes(model.getModel().customName,model.getModel().mobile);
        break;
      case "APPLY_FOR_REFUND_CANCEL_SUCCESS":
        // The success tag is tipId + 1 prefixed to buildStatTag, so tipId 0 with tag A_5_0_123
        // becomes 1_A_5_0_123. A second, risk-specific success event follows.
        JDMtaUtils.onClickWithPageId(mActivity.getThisActivity(), "OrderRefund_ApplySuccess",
            mActivity.getClass().getName(), (model.getModel().tipId  + 1) + "_" +buildStatTag(),
            "OrderCenter_Refund");
        if (model.getModel().tipId == 0) {
          JDMtaUtils.onClickWithPageId(mActivity.getThisActivity(), "Orderdetail_CancelSuccessRickHigh",
               mActivity.getClass().getName(), buildStatTag(), "OrderCenter_Refund");
        } else if (model.getModel().tipId == 1) {
          JDMtaUtils.onClickWithPageId(mActivity.getThisActivity(), "Orderdetail_CancelSuccessRickFreight",
               mActivity.getClass().getName(), buildStatTag(), "OrderCenter_Refund");
        } else if (model.getModel().tipId == 2) {
          JDMtaUtils.onClickWithPageId(mActivity.getThisActivity(), "Orderdetail_CancelSuccess",
               mActivity.getClass().getName(), buildStatTag(), "OrderCenter_Refund");
        }
        ((ModifyAddressView) getUI()).showCountyName(baseEvent.getMessage());
        break;
      case "APPLY_FOR_REFUND_CANCEL_FAILED":
        ((ModifyAddressView) getUI()).showCityName("\u63d0\u4ea4\u7533\u8bf7\u9000\u6b3e\u5931\u8d25");
        break;
      case "REPAIR_REFUND_CONFIRM_GOODS_SUCCESS":
        ((ModifyAddressView) getUI()).showTownName(baseEvent.getMessage());
        break;
      case "REPAIR_REFUND_CONFIRM_GOODS_FAILED":
        ((ModifyAddressView) getUI()).showDetailText(baseEvent.getMessage());
        break;
    }
  }
  /**
   * Joins abTest, orderStatusId, orderType and orderId with underscores; for example "A", 5, 0 and
   * "123" give A_5_0_123. A null abTest appears as the text null.
   */
  public final String buildStatTag(){
    StringBuilder liBuilder = new StringBuilder();
    String atTag = liBuilder
        .append(model.getModel().abTest)
        .append("_")
        .append(model.getModel().orderStatusId)
        .append("_")
        .append(model.getModel().orderType)
        .append("_")
        .append(model.getModel().orderId)
        .toString();
    return atTag;
  }
  @Override
  protected final void onSuspend() {

  }

  /**
   * The getters below read straight from the model, so they throw after onDetach.
   */
  public final String getOrderId() {
    return model.getModel().orderId;
  }

  public final ArrayList<String> getPicList() {
    return model.getModel().getLabelList();
  }

  public final int getCancelRiskType(){
    return model.getModel().tipId;
  }

  /**
   * getTipText returns salesReturnUrl and getRefundTitle returns confirmDeliveryDesc.
   */
  public final String getTipText() {
    return model.getModel().salesReturnUrl;
  }

  public final String getRefundTitle() {
    return model.getModel().confirmDeliveryDesc;
  }

}

package com.weltetia.app.mall.personel.myOrderDetail.presenter;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import com.weltetia.app.mall.personel.myOrderDetail.common.OrderHelper;
import com.weltetia.app.mall.personel.myOrderDetail.common.OrderIdEvent;
import com.weltetia.app.mall.personel.myOrderDetail.interactor.OrderDetailInteractor;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.LabelInfo;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.SendWordInfo;
import com.weltetia.app.mall.personel.myOrderDetail.state.OrderInfoState;
import com.weltetia.app.mall.personel.myOrderDetail.view.activity.OrderDetailActivity;
import com.weltetia.app.mall.personel.myOrderDetail.view.contract.EmptyOrderDetailView;
import com.weltetia.app.mall.personel.myOrderDetail.view.contract.OrderDetailView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.deeplinkhelper.imhelper.DDParameterBuilder;
import com.weltetia.common.deeplinkhelper.imhelper.DeeplinkDongDongHelper;
import com.weltetia.common.entity.DiliverManInfo;
import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.pay.PayUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情页面：请求订单信息，把 interactor 的 ORDER_DETAIL_* 事件交给页面
 */
public final class OrderDetailPresenter extends BasePresenter<OrderDetailView> {
  private OrderDetailInteractor model;
  Context mContext;
  /** 电子发票下载（InvoiceDownloadListener / InvoiceDownloadReceiver 读写） */
  String downloadPath;
  long downloadId = -1L;
  BroadcastReceiver downloadReceiver;
  DownloadManager downloadManager;

  public OrderDetailPresenter(OrderDetailActivity activity) {
    this.mContext = activity;
    this.model = new OrderDetailInteractor(activity);
  }

  @Override
  protected final OrderDetailView createNullObject() {
    return new EmptyOrderDetailView();
  }

  @Override
  protected final void onAttach(OrderDetailView ui) {

  }

  @Override
  protected final void onDetach(OrderDetailView ui) {
    model.clearState(0);
  }

  @Override
  protected final void onSuspend() {

  }

  @Override
  public final boolean handleIntent(Intent intent) {
    if (intent == null) {
      return false;
    }
    order().orderId = intent.getStringExtra("orderId");
    order().setTestId(intent.getStringExtra("testId"));
    if (intent.getStringExtra("function") != null) {
      order().pageSource = intent.getStringExtra("function");
    }
    return super.handleIntent(intent);
  }

  private OrderInfoState order() {
    return model.getOrderData();
  }

  public final String getOrderId() {
    return order().orderId;
  }

  public final Product getProduct() {
    return order().getProduct();
  }

  public final ArrayList<Product> getProductList() {
    return order().getProductList();
  }

  /** 预取消时服务端返回的商品 */
  public final List<Product> getCancelProducts() {
    return model.getProductList();
  }

  /** 统计用的实验标识 */
  public final String getOrderSource() {
    return order().getTestId();
  }

  /** 取消订单埋点 */
  public final String getStatsPageKey() {
    return order().getCancelOrderMaiDian();
  }

  public final String getOrderTypeKey() {
    return String.valueOf(order().getOrderType());
  }

  public final int getOrderStatusId() {
    return order().getProduct().orderStatusId;
  }

  /** 1 时商品行显示加入购物车 */
  public final int getPayMode() {
    return order().getShowShoppingCart();
  }

  /** 夺宝岛订单 */
  public final boolean hasCountDown() {
    return order().isDuoBaoDao();
  }

  public final String getCityName() {
    return order().getEncryptMobile();
  }

  public final String getOrderBusinessType() {
    return order().getTestId();
  }

  /**
   * 下载电子发票到 file 文件夹，完成后由 InvoiceDownloadReceiver 提示
   */
  public final void downloadInvoice() {
    String url = order().getInvoiceDownloadUrl();
    if (TextUtils.isEmpty(url) || downloadId != -1L) {
      return;
    }
    downloadPath = OrderHelper.getFileDirPath();
    downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
    if (!TextUtils.isEmpty(downloadPath)) {
      request.setDestinationUri(Uri.fromFile(new File(downloadPath, getOrderId() + ".pdf")));
    }
    downloadReceiver = new InvoiceDownloadReceiver(this);
    mContext.getApplicationContext().registerReceiver(downloadReceiver,
        new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    downloadId = downloadManager.enqueue(request);
  }

  /** 订单状态变更（2 待付款已支付，3 确认收货...），返回列表页时带回 */
  public final void setOrderState(int state) {
    order().checkOrderType(state);
  }

  public final boolean canEditOrder() {
    return order().isOrderChecked();
  }

  public final int getOrderFlag() {
    return order().getCheckedType();
  }

  public final boolean isOrderCancelled() {
    return "\u5df2\u53d6\u6d88".equals(order().getOrderStatus());
  }

  /** 剩余支付时间（秒） */
  public final int getOrderMode() {
    return order().getRemainingPaymentTime();
  }

  public final ArrayList<LabelInfo> getServiceItems() {
    return order().getLabels();
  }

  /** 对公转账账户信息 */
  public final ArrayList<String> getAwardList() {
    return order().accountList;
  }

  public final String getAdUrl() {
    return order().companyTransferTips;
  }

  public final String getAdTitle() {
    return order().companyTransferUrl;
  }

  /** 添加到微信卡包的地址 */
  public final String getAdImage() {
    return order().addToKaBao;
  }

  /** 以旧换新 */
  public final String getDeliveryTime() {
    return order().getOldChangeForNew();
  }

  public final String getFreightInfo() {
    return order().getOldChangeForNewUrl();
  }

  /** 安装单提示 */
  public final String getCancelReason() {
    return order().getInstallationMessage();
  }

  /** 预售修改时间提示 */
  public final String getTrackingNumber() {
    return order().getYushouDateTip();
  }

  public final String getExpressCode() {
    return order().getYushouTimeTip();
  }

  /** 上传身份证地址 */
  public final String getShopLogoUrl() {
    return order().getUploadIdCardUrl();
  }

  public final void refreshOrder() {
    JSONObject params = new JSONObject();
    try {
      params.put("orderId", getOrderId());
    } catch (JSONException e) {
      return;
    }
    model.requestNewOrderInfo(params);
  }

  public final void editOrder() {
    model.requestEditEnable();
  }

  public final void onRefundClick() {
    model.confirmGoods();
  }

  public final void onContactClick() {
    model.requestOrderStockRotation();
  }

  public final DiliverManInfo getStaffInfo() {
    return order().getStaffInfo();
  }

  public final String getSendPay() {
    return order().getSendPay();
  }

  public final String getVenderId() {
    return order().getVenderId();
  }

  public final int getOrderType() {
    return order().getOrderType();
  }

  public final String getMobile() {
    return order().getMobile();
  }

  public final String getReceiverName() {
    return order().getCustomerName();
  }

  public final String getCheckCode() {
    return order().getOrderCheckCode();
  }

  public final String getInvitationUrl() {
    return order().getViewInvitationUrl();
  }

  public final int getBuyAgainType() {
    return order().newBuyAgain;
  }

  public final String getBuyAgainUrl() {
    return order().newBuyAgainUrl;
  }

  public final String getBuyAgainSkuId() {
    return order().newBuyAgainSku;
  }

  public final void cancelOrder(String trackParam) {
    // 海关订单先查询能否取消（ORDER_DETAIL_CUSTOMS_IS_CANCEL 再预取消）
    if (isCancelOverseas()) {
      model.requestCustomsInfo();
    } else {
      model.requestPreCancel();
    }
  }

  /** 海关订单（customsOrder 为 1）的取消 */
  public final boolean isCancelOverseas() {
    return order().getCustomsOrder() == 1;
  }

  /** 海外订单 */
  public final boolean isOverseasOrder() {
    return order().getInternationalType() != 0;
  }

  /** 催单按钮样式 */
  public final int getOrderStatusCode() {
    return order().getUrgeOrderBtn();
  }

  /** 可查看配送员（送货员信息开关） */
  public final boolean isSplitOrder() {
    return order().isShowCourierStaffInfo();
  }

  public final boolean isPresaleEnabled() {
    return order().isYushouOrder();
  }

  /** 预售定金或尾款未付（与订单列表的 canPay 相同） */
  public final boolean isPresaleUnpaid() {
    return order().getYushouState() == 0 || order().getYushouState() == 2;
  }

  public final String getCommentShareUrl() {
    return order().getCommentShareUrl();
  }

  /** 去付款（与订单列表的付款相同） */
  public final void payOrder() {
    PayUtils.doPay(mContext, getOrderId(), String.valueOf(order().getOrderType()), "0", order().getShouldPay(), "");
  }

  /** 预取消确认后提交取消 */
  public final void confirmCancelOrder() {
    model.requestCancelOrder();
  }

  public final void confirmGoods() {
    model.confirmGoods();
  }

  public final void applyInStockFirst() {
    model.requestStockRotationWareList();
  }

  public final void urgeOrder() {
    model.openAfterSale();
  }

  /**
   * 进店：可进店时发送点击统计并返回 true
   */
  public final boolean sendShopStat(String pageParam) {
    if (!order().isCanGoToShop()) {
      return false;
    }
    OrderHelper.sendMtaClick(mContext, "Orderdetail_Shopid", getOrderTypeKey(), pageParam, "OrderCenter_Detail");
    return true;
  }

  /** 就订单联系咚咚客服 */
  public final void startDongDong2(Context context, String orderId, String pageParam) {
    DDParameterBuilder builder = DDParameterBuilder.generateWithPin();
    if (builder != null) {
      builder.addFrom("com.jd.start.dd.entryask").addOrderID(orderId).addVenderID(getVenderId());
      DeeplinkDongDongHelper.getInstance().startDongDong(context, builder.getBundle());
    }
  }

  /** 送货员信息（按订单号请求） */
  public final void setOrderFrom(String orderId) {
    model.requestCourierStaff(orderId);
  }

  /** 订单状态、收货人、支付、发票及留言 */
  private void showDetails(OrderDetailView view) {
    OrderInfoState order = order();
    view.showPayInfo(order.getOrderStatus(), order.getCancelProgressText(), order.hasEditMessage(),
        order.getEditMessageStatusText(), order.getOrderCheckCode(), order.isInstallation());
    SendWordInfo word = order.getSendWord();
    boolean gift = order.isLiPinGou() && word != null;
    view.showReceiverName(gift, order.getCustomerName(), order.getMobile(), order.getAddress(),
        gift ? word.fromName : "", gift ? word.fromMobile : "");
    view.showDeliveryStatus(gift, word);
    view.showAddressDetail(order.getPaymentType(), order.getPickSiteAddress());
    view.showFullAddress(order.getInvoiceTitle(), order.getInvoiceType(), order.getInvoiceContent(),
        order.getInvoiceMobile(), order.getInvoiceDownloadUrl());
    view.showTipText(order.getMessage());
  }

  @Override
  public final void onEvent(BaseEvent event) {
  }

  @Override
  public final void onEventMainThread(BaseEvent event) {
    // 只处理本订单的事件
    if (!(event instanceof OrderIdEvent) || getOrderId() == null
        || !getOrderId().equals(((OrderIdEvent) event).getOrderId())) {
      return;
    }
    OrderDetailView view = getUI();
    switch (event.getType()) {
      case "ORDER_DETAIL_CANCEL_ON_ERROR":
        view.showCancelError();
        break;
      case "ORDER_DETAIL_CONFIRM_GOODS_SUCCESS":
        view.showCommitResult(event.getBundle() != null && event.getBundle().getBoolean("flag"), event.getMessage());
        break;
      case "ORDER_DETAIL_CONFIRM_GOODS_FAILED":
        view.refreshPrices();
        break;
      case "ORDER_DETAIL_PRE_CANCEL_NORMAL":
        view.showErrorCode(order().cancelTipId, order().cancelTip);
        break;
      case "ORDER_DETAIL_CANCEL_POST_SUCCESS":
        view.setPageIndex(order().cancelTipId);
        break;
      case "ORDER_DETAIL_CANCEL_ON_END":
      case "ORDER_DETAIL_APPLY_STOCK_SUCCESS":
        view.showFooter(event.getMessage());
        break;
      case "ORDER_DETAIL_IN_STOCK":
        view.showProductLists(order().availableStockText, order().noAvailableStockText,
            order().availableStockList, order().noAvailableStockList, event.getMessage());
        break;
      case "ORDER_DETAIL_SHOW_DETAILS":
        showDetails(view);
        break;
      case "ORDER_DETAIL_REFRESH_LIST":
        view.showCountdown(order().getInternationalType(), order().getSendPay());
        view.hideAddressPanel();
        view.showAddressPanel();
        view.enableEditing();
        break;
      case "ORDER_DETAIL_CUSTOMS_IS_CANCEL":
        model.requestPreCancel();
        break;
      case "ORDER_DETAIL_CUSTOMS_NOT_CANCEL":
        view.showMessageCount(event.getMessage(), event.getBundle() != null ? event.getBundle().getInt("interceptFlag") : 0);
        break;
      case "ORDER_DETAIL_INFO_ON_ERROR":
        view.disableEditing();
        break;
      case "ORDER_DETAIL_DELETE_SUCCESS":
        view.setSubmitEnabled(true);
        break;
      case "ORDER_DETAIL_DELETE_ON_ERROR":
        view.setSubmitEnabled(false);
        break;
      case "ORDER_DETAIL_EDIT_ENABLE":
        view.showEditState(event.getBundle() != null && event.getBundle().getBoolean("flag"), event.getMessage());
        break;
      case "ORDER_DETAIL_DELIVERY_HEAD":
        view.showDeliveryManCard(getStaffInfo());
        break;
    }
  }
}

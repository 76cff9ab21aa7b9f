/*
 * Central click dispatcher for the order detail page. Most view ids map to a single activity
 * action, such as invoice download, ID-card upload, opening the shop or cart, logistics, refund
 * progress or scrolling to the top, and some of them track an exposure first. The WeChat card-pack
 * case does its own work: it checks installation and version through WxPayHelper before sending an
 * OpenWebview request with a URL taken from the presenter. The buyer-message arrow expands the
 * message in place.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.view.View;

import com.tencent.mm.opensdk.modelbiz.OpenWebview;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.personel.myOrderDetail.navigation.OrderNavigator;
import com.weltetia.app.mall.personel.myOrderDetail.presenter.OrderDetailPresenter;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.wxpay.WxPayHelper;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

final class OrderDetailClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    OrderDetailClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_check_receipt:
                // Two ids lead to downloadInvoice, and only this one sends the ViewInvoice
                // exposure.
                activity.trackExpo("Orderdetail_ViewInvoice");
                activity.downloadInvoice();
                break;

            case R.id.order_detail_id_card_upload_btn:
                activity.openIdCardUpload();
                break;

            case R.id.order_detail_im_btn:
                activity.requestOrderAction();
                break;

            case R.id.order_detail_item_shop:

                activity.openShop();

                break;

            case R.id.order_add_to_wx_card:// 添加入卡包
                // The checks run in order: if WeChat is not installed, a dialog is shown; if the
                // version is too old, a toast is shown; the request is sent only when both checks
                // pass.
                if (!WxPayHelper.isWeChatInstalled()) {

                    JDDialogFactory.getInstance()
                            .createJdDialogWithStyle1(activity, "暂未安装微信，请安装后添加", activity.getString(R.string.ok)).show();
                } else if (!WxPayHelper.getInstance().isVersionSupported()) {
                    ToastUtils.shortToast("微信版本过低，请先升级微信");
                } else {
                    // The event is tracked before the request is built, so it is counted even if
                    // sending the request later fails.
                    activity.trackEvent("Orderdetail_AddtoWechatPurse", "1");
                    OpenWebview.Req request = new OpenWebview.Req();
                    // The request URL is whatever getAdImage on the presenter returns.
                    request.url = ((OrderDetailPresenter) activity.getPresenter()).getAdImage();

                    WxPayHelper.getInstance().sendRequest(request);
                }
                break;
            case R.id.order_detail_refund_btn_test_b:
                activity.requestCancel();
                break;
            case R.id.order_detail_receipt_down:
                // This second invoice entry sends no exposure before downloading.
                activity.downloadInvoice();
                break;
            case R.id.order_leave_msg_arrow:
                activity.trackExpo("Orderdetail_BuyersMessageExpand");
                // The message gets 15dp of bottom padding, converted to pixels for the screen
                // density, and up to 10 lines. INVISIBLE hides the arrow but keeps its layout
                // space, so the row does not shift.
                activity.leaveMsgText.setPadding(0, 0, 0, DPIUtil.dip2px(15));
                activity.leaveMsgText.setMaxLines(10);
                activity.leaveMsgArrowIcon.setVisibility(View.INVISIBLE);
                break;

            case R.id.order_status_refund_progress:
                activity.openCancelProcess();
                break;
            case R.id.order_detail_logistics_layout:
                activity.openOrderTrack();
                break;
            case R.id.order_detail_logistics_info_tv:
                activity.onLogisticsClick();
                break;
            case R.id.product_shopping_cart_enter:
                activity.openShoppingCart();
                break;
            case R.id.back_to_top:
                activity.scrollToTop();
                break;
            case R.id.company_transfer_explain:
                activity.trackExpo("Orderdetail_FillInstruction");
                ((OrderNavigator) activity.getNavigator()).openUrlAfterLogin(activity, ((OrderDetailPresenter) activity.getPresenter()).getAdTitle(), WebActivity.class);
                break;
            // Three different delivery-head and entrance views share one handler.
            case R.id.new_delivery_entrance:
            case R.id.ivDeliverHead:
            case R.id.ivOrderStatusDeliverHead:
                activity.onDeliverHeadClick();
                break;
            case R.id.install_trace_entrance:
                activity.openBulkMerchandise();
                break;
            // Ids with no case here are ignored.
            case R.id.old_for_new_button:
                activity.openTradeIn();
                break;
        }
    }

}

/*
 * Handles a click on one action button of an order row in OrderListAdapter2. It dispatches on the
 * button's showLabelId to pay, buy again, invite friends, confirm receipt, write a review, view
 * logistics or urge the order. A flag guards against repeated taps: the first tap clears it and
 * posts a ResetClickFlagRunnable with a delay of 2000, and any tap before that runnable runs does
 * nothing. Most branches report a tracking event through OrderJumpHelper, then hand off to the
 * adapter, an activity intent or a helper class.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.coo.comment.EvaluateActivity;
import com.weltetia.app.mall.personel.StockStateHelper;
import com.weltetia.app.mall.personel.UrgeOrderUtils;
import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.Order;
import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.OrderOptButton;
import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.WareInfo;
import com.weltetia.app.mall.personel.util.OrderJumpHelper;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.phonecharge.game.PhoneChargeUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

final class OrderButtonClickListener2 implements View.OnClickListener {
    final Order order;
    final OrderOptButton button;
    final  OrderListAdapter2 parent;
    /**
     * This is true while taps are accepted. It is shared with ResetClickFlagRunnable, which is the
     * only thing that sets it back.
     */
    boolean flag = true;

    OrderButtonClickListener2(OrderListAdapter2 parent, OrderOptButton button, Order order) {
        this.parent = parent;
        this.button = button;
        this.order = order;
    }

    @Override
    public final void onClick(View view) {
        if (this.flag) {
            this.flag = false;
            // The flag is cleared before any branch runs, so a branch that does nothing still
            // blocks taps until the runnable fires.
            this.parent.mActivity.post(new ResetClickFlagRunnable(this), 2000);
            // 去支付
            if (1 == this.button.showLabelId) {
                // Plan "A" orders of types 37, 87 and 34 are re-queried through PhoneChargeUtils
                // with a last argument of 0 instead of entering the normal payment flow. Every
                // other order goes to goToPay.
                if ("A".equals(this.order.virtualOrderPayPlan)) {
                    if (this.order.orderType == 37) {
                        PhoneChargeUtils.queryOrderByType(parent.mActivity, this.order.getOrderId(), "37", 0);
                    } else if (this.order.orderType == 87) {
                        PhoneChargeUtils.queryOrderByType(parent.mActivity, this.order.getOrderId(), "87", 0);
                    } else if (this.order.orderType == 34) {
                        PhoneChargeUtils.queryOrderByType(parent.mActivity, this.order.getOrderId(), "34", 0);
                    } else {
                        this.parent.goToPay(this.order);
                    }
                } else {
                    this.parent.goToPay(this.order);
                }
            }

            // 再次购买
            if (2 == this.button.showLabelId) {
                // Types 37 and 87 re-query through PhoneChargeUtils with a last argument of 1 and
                // stop there. All other types are tracked and then routed by newBuyAgain.
                if (this.order.orderType == 37) {
                    PhoneChargeUtils.queryOrderByType(parent.mActivity, this.order.getOrderId(), "37", 1);
                    OrderJumpHelper.sendOrderCenterData(parent.mActivity.getThisActivity(), parent.trackId, "OrderList_BuyAgain", this.order.orderType + "", parent.buildTrackKey(this.order));
                } else if (this.order.orderType == 87) {
                    PhoneChargeUtils.queryOrderByType(parent.mActivity, this.order.getOrderId(), "87", 1);
                    OrderJumpHelper.sendOrderCenterData(parent.mActivity.getThisActivity(), parent.trackId, "OrderList_BuyAgain", this.order.orderType + "", parent.buildTrackKey(this.order));
                } else {
                    if (this.order.orderType == 34) {
                        OrderJumpHelper.sendOrderCenterData(parent.mActivity.getThisActivity(), parent.trackId, "OrderList_BuyAgain", this.order.orderType + "", parent.buildTrackKey(this.order));
                    } else {
                        OrderJumpHelper.sendOrderCenterData(parent.mActivity.getThisActivity(), parent.trackId, "OrderList_BuyAgain", this.order.orderType + "", parent.buildTrackKey(this.order));
                    }
                    // newBuyAgain selects the route. 0 shows a toast, 1 opens the first ware's
                    // product page, 3 opens newBuyAgainMUrl, 4 opens newBuyAgainSku and 2 checks
                    // stock for all wares. Any other value does nothing after tracking.
                    if (this.order.newBuyAgain == 0) {
                        ToastUtils.longToast(R.string.canbuyAgain_false);
                    } else if (this.order.newBuyAgain == 1) {
                        ArrayList<WareInfo> wares = this.order.wareInfoArrayList;
                        // With a null or empty ware list nothing opens, even though the event has
                        // already been logged.
                        if ((wares != null) && (!wares.isEmpty())) {
                            WareInfo firstWare = wares.get(0);
                            Bundle extras = new Bundle();
                            // The first ware's id is sent twice, once as a long id and once as the
                            // string csku, so 5001 becomes 5001 and "5001".
                            extras.putLong("id", firstWare.wareId);
                            extras.putString("csku", firstWare.wareId + "");
                            SourceEntity source = new SourceEntity("OrderList_BuyAgain", "");
                            ProductNavigator.openProduct((Context) parent.mActivity.getThisActivity(), extras, source);
                        }
                    } else if (this.order.newBuyAgain == 3) {
                        this.parent.openWebUrl(this.order.newBuyAgainMUrl);
                    } else if (this.order.newBuyAgain == 4) {
                        Bundle extras = new Bundle();
                        // Here the id is a string copied from newBuyAgainSku, unlike the long id
                        // used in route 1.
                        extras.putString("id", this.order.newBuyAgainSku);
                        SourceEntity source = new SourceEntity("OrderList_BuyAgain", "");
                        ProductNavigator.openProduct((Context) parent.mActivity.getThisActivity(), extras, source);
                    } else if (this.order.newBuyAgain == 2) {
                        ArrayList<Product> products = WareInfo.getProductList(this.order.wareInfoArrayList);
                        StockStateHelper.checkStockStateForProducts(parent.mActivity, this.order.getOrderId(), 2, products);
                    }
                }
            }


            // 好友邀请
            if (3 == this.button.showLabelId) {
                // A trackId of 0 logs the list invitation event, and any other trackId logs the
                // to-pay invitation event.
                if (parent.trackId == 0) {
                    OrderJumpHelper.sendOrderCenterData(parent.mActivity.getThisActivity(), parent.trackId, "OrderList_Invitation");
                } else {
                    OrderJumpHelper.sendOrderCenterData(parent.mActivity.getThisActivity(), parent.trackId, "OrderToPay_Invitation");
                }

                // A null or empty invitation URL still sends the event but opens no page.
                if (!TextUtils.isEmpty(this.order.viewInvitationUrl)) {
                    this.parent.openWebUrl(this.order.viewInvitationUrl);
                }
            }


            // 确认收货
            if (5 == this.button.showLabelId) {
                OrderJumpHelper.sendOrderCenterData(parent.mActivity.getThisActivity(), parent.trackId, "OrderList_TakeConfirm", this.order.orderStatusId + "", parent.trackPage);
                // This only asks the adapter to show its receipt confirmation for the order id.
                this.parent.showConfirmReceiveDialog(this.order.getOrderId());
            }

            // 晒单评价
            if (6 == this.button.showLabelId) {
                OrderJumpHelper.sendOrderCenterData(parent.mActivity.getThisActivity(), parent.trackId, "OrderList_CommentsShare", "", parent.trackPage);
                Intent evaluateIntent = new Intent();
                evaluateIntent.setClass(parent.mActivity.getThisActivity(), EvaluateActivity.class);
                evaluateIntent.putExtra("orderId", this.order.getOrderId());
                evaluateIntent.putExtra("orderType", this.order.orderType + "");
                evaluateIntent.putExtra("idPymentType", this.order.paymentType);
                evaluateIntent.putExtra("com.360buy:navigationDisplayFlag", -1);
                this.parent.mActivity.startActivityForResultNoException(evaluateIntent, 1);
            }

            // 查看物流
            if (7 == this.button.showLabelId) {
                OrderJumpHelper.sendOrderCenterData(parent.mActivity.getThisActivity(), parent.trackId, "OrderList_Logistics", "", parent.trackPage);
                // The intent comes from CommonUtil.gotoLastone, and only the order id is added
                // before it is started without navigation.
                Intent intent = CommonUtil.gotoLastone(parent.mActivity.getThisActivity());
                intent.putExtra("orderId", this.order.getOrderId());
                this.parent.mActivity.startActivityInFrameWithNoNavigation(intent);
            }

            // 催单
            if (11 == this.button.showLabelId) {
                // The order type selects which tracking event is logged. The urge request below is
                // sent for every type.
                if (UrgeOrderUtils.isSupportedOrderType(this.order.orderType)) {
                    OrderJumpHelper.sendOrderCenterData(parent.mActivity.getThisActivity(), parent.trackId, "OrderList_PressOrderPOP");
                } else {
                    OrderJumpHelper.sendOrderCenterData(parent.mActivity.getThisActivity(), parent.trackId, "OrderList_PressOrder");
                }
                // Needs a non-null venderId. The first ware's image is sent; with no wares, an
                // empty one.
                UrgeOrderUtils.requestUrgeOrder(this.parent.mActivity.getThisActivity(), this.order.getOrderId(), 2, String.valueOf(this.order.venderId.longValue()), this.order.getOrderPrice(), this.order.getOrderSubtime(), this.order.wareInfoArrayList != null && this.order.wareInfoArrayList.size() > 0 ? this.order.wareInfoArrayList.get(0).imageUrl : "", this.order.orderType);
            }
        }
    }
}

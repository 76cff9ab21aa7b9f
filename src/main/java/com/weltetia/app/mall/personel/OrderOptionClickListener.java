/*
 * Dispatches a click on one of an order's option buttons by the button's showLabelId. Ids 1, 2, 3,
 * 5, 6, 7 and 11 each have their own block, and since the blocks test one value against distinct
 * constants, at most one runs per click. Each block reads the order from the Product and reaches
 * the screen through the adapter's mActivity, and most send a JDMtaUtils event before acting. A
 * per-instance flag locks the listener after each accepted click, and a ResetFlagRunnable posted
 * on the activity clears it two seconds later.
 */
package com.weltetia.app.mall.personel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.coo.comment.EvaluateActivity;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.phonecharge.game.PhoneChargeUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

/**
 * One instance exists per button and order, and the flag belongs to the instance, so the lock only
 * stops repeat taps on this one button.
 */
final class OrderOptionClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    final Product.OrderOptButton optButton;
    final Product product;
    // Guards against repeated clicks; reset two seconds after a click.
    boolean flag = true;

    OrderOptionClickListener(OrderListAdapter orderListAdapter, Product.OrderOptButton orderOptButton, Product product) {
        this.adapter = orderListAdapter;
        this.optButton = orderOptButton;
        this.product = product;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.flag) {
            this.flag = false;
            // The reset is posted before any branch runs, so a branch that returns early, or an id
            // with no block, still unlocks the listener after 2000 ms.
            this.adapter.mActivity.post(new ResetFlagRunnable(this), 2000);
            // Label 1 calls goToPay unless virtualOrderPayPlan is "A". With "A", order types 37,
            // 87 and 34 go to PhoneChargeUtils.queryOrderByType with their type as a string and
            // mode 0, and any other type still falls back to goToPay.
            if (1 == this.optButton.showLabelId) {
                if (!"A".equals(this.product.virtualOrderPayPlan)) {
                    this.adapter.goToPay(this.product);
                } else if (this.product.getOrderType() == 37) {
                    PhoneChargeUtils.queryOrderByType(this.adapter.mActivity, this.product.getOrderId(), "37", 0);
                } else if (this.product.getOrderType() == 87) {
                    PhoneChargeUtils.queryOrderByType(this.adapter.mActivity, this.product.getOrderId(), "87", 0);
                } else if (this.product.getOrderType() == 34) {
                    PhoneChargeUtils.queryOrderByType(this.adapter.mActivity, this.product.getOrderId(), "34", 0);
                } else {
                    this.adapter.goToPay(this.product);
                }
            }
            if (2 == this.optButton.showLabelId) {
                // A zero getBuyAgain only shows a toast; execution continues, so the event and the
                // newBuyAgain handling below still follow.
                if (this.product.getBuyAgain() == 0) {
                    ToastUtils.longToast(R.string.canbuyAgain_false);
                }
                // Types 37 and 87 send the event, hand the order to queryOrderByType with mode 1,
                // and return, so newBuyAgain is never read for them. Type 34 and all other types
                // only send the event and go on.
                if (this.product.getOrderType() == 37) {
                    JDMtaUtils.sendCommonData(this.adapter.mActivity.getThisActivity().getBaseContext(), "OrderListSearch_BuyAgain", this.product.getOrderType() + "", "", this.adapter.mActivity.getClass().getName(), "", "", "", "OrderCenter_SearchResult", "");
                    PhoneChargeUtils.queryOrderByType(this.adapter.mActivity, this.product.getOrderId(), "37", 1);
                    return;
                } else if (this.product.getOrderType() == 87) {
                    JDMtaUtils.sendCommonData(this.adapter.mActivity.getThisActivity().getBaseContext(), "OrderListSearch_BuyAgain", this.product.getOrderType() + "", "", this.adapter.mActivity.getClass().getName(), "", "", "", "OrderCenter_SearchResult", "");
                    PhoneChargeUtils.queryOrderByType(this.adapter.mActivity, this.product.getOrderId(), "87", 1);
                    return;
                } else if (this.product.getOrderType() == 34) {
                    JDMtaUtils.sendCommonData(this.adapter.mActivity.getThisActivity().getBaseContext(), "OrderListSearch_BuyAgain", this.product.getOrderType() + "", this.adapter.mActivity.getClass().getName(), "", "", "", "OrderCenter_SearchResult", "");
                } else {
                    JDMtaUtils.sendCommonData(this.adapter.mActivity.getThisActivity().getBaseContext(), "OrderListSearch_BuyAgain", this.product.getOrderType() + "", "", this.adapter.mActivity.getClass().getName(), "", "", "", "OrderCenter_SearchResult", "");
                }
                // newBuyAgain picks the target: 1 opens the first sub-product's detail by its
                // numeric id, 0 shows the same toast as above, 3 opens newBuyAgainMUrl, 4 opens a
                // detail by the string newBuyAgainSku, and 2 runs a stock check on the whole
                // product list. Any other value does nothing.
                if (this.product.newBuyAgain == 1) {
                    ArrayList<Product> productList = this.product.getProductList();
                    // With a null or empty product list, value 1 opens nothing and shows no
                    // message.
                    if (productList != null && !productList.isEmpty()) {
                        Product product = productList.get(0);
                        Bundle bundle = new Bundle();
                        bundle.putLong("id", product.getId());
                        SourceEntity sourceEntity = new SourceEntity("OrderListSearch_BuyAgain", "");
                        ProductNavigator.toProductDetail((Context) this.adapter.mActivity.getThisActivity(), bundle, sourceEntity);
                    }
                } else if (this.product.newBuyAgain == 0) {
                    ToastUtils.longToast(R.string.canbuyAgain_false);
                } else if (this.product.newBuyAgain == 3) {
                    this.adapter.openWebUrl(this.product.newBuyAgainMUrl);
                } else if (this.product.newBuyAgain == 4) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("id", this.product.newBuyAgainSku);
                    SourceEntity sourceEntity2 = new SourceEntity("OrderListSearch_BuyAgain", "");
                    ProductNavigator.toProductDetail((Context) this.adapter.mActivity.getThisActivity(), bundle2, sourceEntity2);
                } else if (this.product.newBuyAgain == 2) {
                    StockStateHelper.checkStockStateForProducts(this.adapter.mActivity, this.product.getOrderId(), 3, this.product.getProductList());
                }
            }
            if (3 == this.optButton.showLabelId) {
                JDMtaUtils.sendCommonData(this.adapter.mActivity.getThisActivity(), "OrderListSearch_Invitation", "", "", this.adapter.mActivity.getClass().getName(), "", "", "", "OrderCenter_SearchResult", "");
                // The click is reported either way, but the invitation page opens only when its
                // URL is non-empty.
                if (!TextUtils.isEmpty(this.product.getViewInvitationUrl())) {
                    this.adapter.openWebUrl(this.product.getViewInvitationUrl());
                }
            }
            if (5 == this.optButton.showLabelId) {
                // Label 5 sends no event here and passes only the order id to
                // showConfirmReceiveDialog.
                this.adapter.showConfirmReceiveDialog(this.product.getOrderId());
            }
            if (6 == this.optButton.showLabelId) {
                JDMtaUtils.sendCommonData(this.adapter.mActivity, "OrderListSearch_CommentsShare", "", "", this.adapter.mActivity.getClass().getName(), "", "", "", "OrderCenter_SearchResult", "");
                // The evaluation screen receives the order id, the order type as a string and the
                // payment type, and is started with request code 1.
                Intent intent = new Intent();
                intent.setClass(this.adapter.mActivity.getThisActivity(), EvaluateActivity.class);
                intent.putExtra("orderId", this.product.getOrderId());
                intent.putExtra("orderType", this.product.getOrderType() + "");
                intent.putExtra("idPymentType", this.product.getmPaymentType());
                intent.putExtra("com.360buy:navigationDisplayFlag", -1);
                this.adapter.mActivity.startActivityForResultNoException(intent, 1);
            }
            if (7 == this.optButton.showLabelId) {
                JDMtaUtils.sendCommonData(this.adapter.mActivity.getThisActivity().getBaseContext(), "OrderList_Logistics", "", "", this.adapter.mActivity.getClass().getName(), this.adapter.mtaTag, "", "", "OrderCenter_SearchResult", "");
                // gotoLastone builds the intent, and the whole Product rides along as the
                // "product" extra, which compiles only because Product can be stored in an Intent.
                // The screen then opens inside the frame without navigation.
                Intent gotoLastone = CommonUtil.gotoLastone(this.adapter.mActivity.getThisActivity());
                gotoLastone.putExtra("product", this.product);
                this.adapter.mActivity.startActivityInFrameWithNoNavigation(gotoLastone);
            }
            if (11 == this.optButton.showLabelId) {
                // Label 11 first stores the order id as the adapter's searchKeyword.
                this.adapter.searchKeyword = this.product.getOrderId();
                // The event key depends on whether UrgeOrderUtils supports the order type, but the
                // urge request below is sent for every type.
                if (UrgeOrderUtils.isSupportedOrderType(this.product.getOrderType())) {
                    JDMtaUtils.sendCommonData(this.adapter.mActivity.getThisActivity().getBaseContext(), "OrderList_PressOrderPOP", "", "", this.adapter.mActivity.getClass().getName(), "", "", "", "OrderCenter_SearchResult", "");
                } else {
                    JDMtaUtils.sendCommonData(this.adapter.mActivity.getThisActivity().getBaseContext(), "OrderList_PressOrder", "", "", this.adapter.mActivity.getClass().getName(), "", "", "", "OrderCenter_SearchResult", "");
                }
                // The first product's image is sent; with no products, an empty one.
                ArrayList<Product> urgeProducts = this.product.getProductList();
                // The vendor id goes in as a string, together with the order price, submit time,
                // the chosen image URL and the order type.
                UrgeOrderUtils.requestUrgeOrder(this.adapter.mActivity.getThisActivity(), this.product.getOrderId(), 2, String.valueOf(this.product.getVenderId()), this.product.getOrderPrice(), this.product.getOrderSubtime(), urgeProducts != null && urgeProducts.size() > 0 ? urgeProducts.get(0).getImageUrl() : "", this.product.getOrderType());
            }
        }
    }
}

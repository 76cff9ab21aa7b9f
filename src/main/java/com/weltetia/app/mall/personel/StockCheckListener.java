/*
 * Handles the getOrderStockState reply sent by StockStateHelper and turns it into a dialog or an
 * EventBus StockEvent. It parses three product sources from the JSON, then branches on whether a
 * sku was sent: an empty sku means a whole-order check, a set sku means a single item. Each path
 * switches on stockCode, and codes it does not handle are ignored. A network error posts the same
 * event as code 1, so subscribers carry on as if stock were fine.
 */
package com.weltetia.app.mall.personel;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myOrderDetail.common.OrderHelper;
import com.weltetia.app.mall.personel.util.OrderJumpHelper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.Product;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

final class StockCheckListener implements HttpGroup.OnCommonListener {

    final String sku;
    final BaseActivity activity;
    final String orderId;
    final int source;
    final ArrayList products;

    StockCheckListener(String sku, BaseActivity activity, String orderId, int source, ArrayList products) {
        this.sku = sku;
        this.activity = activity;
        this.orderId = orderId;
        this.source = source;
        this.products = products;
    }

    @Override
    public final void onEnd(final HttpGroup.HttpResponse httpResponse) {
        final JSONObjectProxy jOrderInfo = httpResponse.getJSONObject();
        final int stockCode = jOrderInfo.optInt("stockCode");
        final String message = jOrderInfo.optString("message");

        final JSONArrayPoxy availableWareList = jOrderInfo.getJSONArrayOrNull("availableWareList");
        // A missing array yields an empty list, so the later size checks and dialog code get a
        // list rather than null from this step.
        final ArrayList<Product> availableProducts = availableWareList != null ? Product.toList(availableWareList, 106) : new ArrayList();

        final JSONArrayPoxy noAvailableWareList = jOrderInfo.getJSONArrayOrNull("noAvailableWareList");
        final ArrayList<Product> unavailableProducts = noAvailableWareList != null ? Product.toList(noAvailableWareList, 106) : new ArrayList();
        final JSONObjectProxy soldOutWareInfo = jOrderInfo.getJSONObjectOrNull("soldOutWareInfo");

        // 售罄商品的详细信息
        final Product soldOutProduct = soldOutWareInfo != null ? new Product(soldOutWareInfo, 106) : new Product();

        if (TextUtils.isEmpty(sku)) {
            switch (stockCode) {
                // Code 1 means stock is available; the event carries the original products so a
                // subscriber can go ahead with them.
                case 1:
                    EventBus.getDefault().post(new StockStateHelper.StockEvent(true, orderId, source, products));
                    break;
                case 2:
                    // Code 2 is a partial result. The dialog is posted through the activity with
                    // the available list as the products to buy and the unavailable list to
                    // display. For example, two available products and one unavailable product
                    // give a dialog using the single-item layout.
                    if (activity != null) {
                        activity.post(new StockStateDialogRunnable(activity, message, availableProducts, unavailableProducts, source));
                    }
                    break;
                case 3:
                    if (activity != null) {
                        // Sources 1, 2 and 3 each send their own tracking event; other sources
                        // send none but still see the dialog.
                        if (source == 1) {
                            OrderHelper.sendMtaClick(activity, "Orderdetail_AllGoodsOff", "", "", "OrderCenter_Detail");
                        } else if (source == 2) {
                            OrderJumpHelper.sendOrderCenterData(activity, 0, "OrderList_AllGoodsOff", "");
                        } else if (source == 3) {
                            OrderJumpHelper.sendOrderCenterData(activity, 6, "OrderListSearch_AllGoodsOff", "");
                        }

                        // Any exception while creating or showing the dialog is logged, and the
                        // response is otherwise dropped.
                        try {
                            JDDialogFactory.getInstance()
                                    .createJdDialogWithStyle1(activity, message,
                                            activity.getString(R.string.ok))
                                    .show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        } else {
            switch (stockCode) {
                case 1:
                    // With a sku, the event is built without products.
                    EventBus.getDefault().post(new StockStateHelper.StockEvent(false, orderId, source));
                    break;
                case 3://没有现货
                    // Only the first unavailable product is offered, with source -1; an empty list
                    // shows nothing.
                    if (unavailableProducts != null && unavailableProducts.size() > 0) {
                        OrderHelper.sendMtaClick(activity, "Orderdetail_AddCartOutofStock", "", "", "OrderCenter_Detail");
                        StockStateHelper.showSimilarProductDialog(activity, message, unavailableProducts.get(0), -1);
                    }
                    break;
                case 4://商品已下架
                    OrderHelper.sendMtaClick(activity, "Orderdetail_AddCart_OffShelf", "", "", "OrderCenter_Detail");
                    // The sold-out product comes from soldOutWareInfo, or is an empty Product when
                    // that is absent, and is passed with source -2.
                    StockStateHelper.showSimilarProductDialog(activity, message, soldOutProduct, -2);
                    break;
            }
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        if (TextUtils.isEmpty(sku)) {
            EventBus.getDefault().post(new StockStateHelper.StockEvent(true, orderId, source, products));
        } else {
            EventBus.getDefault().post(new StockStateHelper.StockEvent(false, orderId, source));
        }
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }
}

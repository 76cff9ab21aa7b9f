/*
 * Handles the stock rotation ware list reply from
 * OrderDetailInteractor.requestStockRotationWareList. It splits the reply into available and
 * unavailable product lists, with their caption texts, on the shared order state, then posts one
 * event whose message is the reply's toast text. A request error posts a separate in-stock error
 * event instead.
 */
package com.weltetia.app.mall.personel.myOrderDetail.interactor;

import com.weltetia.app.mall.personel.myOrderDetail.common.OrderIdEvent;
import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.HttpGroup.HttpError;
import com.weltetia.common.utils.HttpGroup.HttpResponse;
import com.weltetia.common.utils.HttpGroup.HttpSettingParams;
import com.weltetia.common.utils.HttpGroup.OnCommonListener;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

final class StockRotationListener implements OnCommonListener {
    final OrderDetailInteractor interactor;

    StockRotationListener(final OrderDetailInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void onReady(HttpSettingParams httpSettingParams) {
    }

    @Override
    public final void onError(HttpError httpError) {
        this.interactor.postEvent(this.interactor.createEvent("ORDER_DETAIL_IN_STOCK_ERROR", ""));
    }

    @Override
    public final void onEnd(final HttpResponse httpResponse) {
        final JSONObjectProxy jsonObject = httpResponse.getJSONObject();
        this.interactor.orderData.availableStockText = jsonObject.optString("availableStockText");
        final JSONArrayPoxy availableStockList = jsonObject.getJSONArrayOrNull("availableStockList");
        // A missing or empty array gives a fresh empty list, so the field is replaced on every
        // reply and never keeps items from an earlier one; the unavailable list below follows the
        // same rule.
        if (availableStockList != null && availableStockList.length() != 0) {
            this.interactor.orderData.availableStockList = Product.toList(availableStockList, 106);
        } else {
            this.interactor.orderData.availableStockList = new ArrayList<Product>();
        }
        this.interactor.orderData.noAvailableStockText = jsonObject.optString("noAvailableStockText");
        final JSONArrayPoxy noAvailableStockList = jsonObject.getJSONArrayOrNull("noAvailableStockList");
        if (noAvailableStockList != null && noAvailableStockList.length() != 0) {
            this.interactor.orderData.noAvailableStockList = Product.toList(noAvailableStockList, 106);
        } else {
            this.interactor.orderData.noAvailableStockList = new ArrayList<Product>();
        }

        // The toast text may be empty. All four state fields are set before this event is posted,
        // so receivers can read them at once.
        String toastMsg = jsonObject.optString("noAvailableStockToast");
        final OrderIdEvent event = this.interactor.createEvent("ORDER_DETAIL_IN_STOCK", toastMsg);
        this.interactor.postEvent(event);
    }

}

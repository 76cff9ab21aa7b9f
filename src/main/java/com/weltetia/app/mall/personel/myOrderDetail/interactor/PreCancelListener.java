/*
 * Handles the pre-cancel reply requested by OrderDetailInteractor.requestPreCancel. It stores the
 * tip text, tip id and the reply's ware list on the shared order state, then posts a single
 * pre-cancel event. Request errors are ignored and post nothing.
 */
package com.weltetia.app.mall.personel.myOrderDetail.interactor;

import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.HttpGroup.HttpError;
import com.weltetia.common.utils.HttpGroup.HttpResponse;
import com.weltetia.common.utils.HttpGroup.HttpSettingParams;
import com.weltetia.common.utils.HttpGroup.OnCommonListener;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

final class PreCancelListener implements OnCommonListener {
    final OrderDetailInteractor interactor;

    PreCancelListener(final OrderDetailInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void onReady(HttpSettingParams httpSettingParams) {
    }

    @Override
    public final void onError(HttpError httpError) {
    }

    @Override
    public final void onEnd(final HttpResponse httpResponse) {
        final JSONObjectProxy jsonObject = httpResponse.getJSONObject();
        if (Log.D) {
            Log.d("OrderDetailInteractor", "preCancelOrder jsonObjectProxy --> " + jsonObject);
        }
        final JSONArrayPoxy wareInfoList = jsonObject.getJSONArrayOrNull("wareInfoList");
        // The list starts empty, so a missing or empty wareInfoList still replaces the order
        // state's products with an empty list instead of keeping the old ones; 106 is passed to
        // Product.toList as is.
        ArrayList<Product> list = new ArrayList<Product>();
        if (wareInfoList != null && wareInfoList.length() > 0) {
            list = Product.toList(wareInfoList, 106);
        }
        final String tip = jsonObject.optString("tip");
        final int tipId = jsonObject.optInt("tipId");
        // The state is written before the event is posted, so receivers read the new tip and
        // products.
        this.interactor.orderData.cancelTip = tip;
        this.interactor.orderData.cancelTipId = tipId;
        this.interactor.orderData.setProducts(list);
        this.interactor.postEvent(this.interactor.createEvent("ORDER_DETAIL_PRE_CANCEL_NORMAL", ""));
    }
}

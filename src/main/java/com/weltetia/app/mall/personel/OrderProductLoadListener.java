/*
 * Receives the reply to a request for one order's details and builds a Product from its orderInfo
 * object. It then posts a ReplaceProductRunnable to the activity, which swaps that Product into
 * the adapter's list.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

final class OrderProductLoadListener implements HttpGroup.OnCommonListener {
    final OrderListAdapter adapter;

    OrderProductLoadListener(OrderListAdapter orderListAdapter) {
        this.adapter = orderListAdapter;
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnCommonListener
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnCommonListener
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        try {
            // If orderInfo is missing or malformed, the exception is caught below and the list
            // keeps its old entry; the stack trace prints only when Log.E is set.
            Product product = new Product(httpResponse.getJSONObject().getJSONObject("orderInfo"), 6);
            // The list change is posted to the activity instead of being made inside this network
            // callback.
            this.adapter.mActivity.post(new ReplaceProductRunnable(this, product));
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnCommonListener
    public final void onError(HttpGroup.HttpError httpError) {
    }
}

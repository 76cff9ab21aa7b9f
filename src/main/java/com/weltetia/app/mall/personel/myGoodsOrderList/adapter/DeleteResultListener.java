/*
 * Receives the reply to a delete request for the row at a fixed position and, on success, posts a
 * RemoveItemRunnable through the adapter's activity.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import com.weltetia.common.utils.HttpGroup;

final class DeleteResultListener implements HttpGroup.OnAllListener {
    final OrderListAdapter adapter;
    final int position;

    DeleteResultListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        // Only deleteResult true removes the row. A false or missing field, a null response or an
        // error leaves the list unchanged.
        if ((httpResponse != null) && (httpResponse.getJSONObject().optBoolean("deleteResult")))
            this.adapter.mActivity.post(new RemoveItemRunnable(this));
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
    }

    @Override
    public final void onProgress(int max, int progress) {
    }

    @Override
    public final void onStart() {
    }
}

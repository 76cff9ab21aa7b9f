/*
 * Listener for an order-detail request that keeps the context, type and orderId for the tasks it
 * posts. Results reach the UI only through BaseActivity.post, so with any other context both
 * errors and responses are dropped.
 */
package com.weltetia.common.phonecharge.game;

import android.content.Context;

import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class DongDongOrderDetailCallback implements HttpGroup.OnAllListener {
    final Context context;
    final int type;
    final String orderId;

    DongDongOrderDetailCallback(Context context, int type, String orderId) {
        this.context = context;
        this.type = type;
        this.orderId = orderId;
    }

    @Override
    public void onProgress(int current, int total) {
    }

    @Override
    public void onError(HttpError error) {
        // A null error posts nothing, so no error task runs in that case.
        if (error != null && this.context instanceof BaseActivity) {
            ((BaseActivity) this.context).post(new OrderDetailErrorTask(this));
        }

    }

    @Override
    public void onEnd(HttpResponse response) {
        if (this.context instanceof BaseActivity) {
            ((BaseActivity) this.context).post(new OrderDetailResponseTask(this, response));
        }

    }

    @Override
    public void onStart() {
    }
}

/*
 * Receives the flow-recharge order detail response requested by PhoneChargeUtils and posts
 * follow-up work to the hosting BaseActivity: a FlowOrderResponseTask when the request ends, an
 * OrderQueryErrorTask on error. It keeps the context, the type (0 to pay, 1 to buy again) and the
 * queried order id for those tasks to read.
 */
package com.weltetia.common.phonecharge.game;

import android.content.Context;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;

/* package */final class OrderQueryListener implements HttpGroup.OnAllListener {
    final Context context;
    final int type;
    final String orderId;

    OrderQueryListener(Context context, int type, String orderId) {
        this.context = context;
        this.type = type;
        this.orderId = orderId;
    }

    @Override
    public final void onProgress(int max, int progress) {
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
    	// A null error posts nothing, and neither does a context that is not a BaseActivity.
    	if(error != null) {
    		if (context instanceof BaseActivity) {
    			((BaseActivity) context).post(new OrderQueryErrorTask(this));
    		}
    	}
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).post(new FlowOrderResponseTask(this, response));
        }
    }

    @Override
    public final void onStart() {
    }
}

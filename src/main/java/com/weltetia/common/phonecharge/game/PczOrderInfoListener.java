/*
 * Receives the phone-bill order detail response and hands the work to tasks posted on the hosting
 * activity: an error becomes a PczOrderErrorTask, and a finished response becomes a
 * PczOrderResultTask carrying the parsed JSON. Both paths post only when the context is a
 * BaseActivity, so with any other context the response is dropped. Start and progress events are
 * ignored.
 */
package com.weltetia.common.phonecharge.game;

import android.content.Context;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 话费订单详情查询回调
 */
/* package */final class PczOrderInfoListener implements HttpGroup.CustomOnAllListener {
    final Context context;
    final int type;

    PczOrderInfoListener(Context _context, int _type) {
        context = _context;
        type = _type;
    }

    @Override
    public final void onProgress(int max, int progress) {
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).post(new PczOrderErrorTask(this));
        }        
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response) {
		JSONObjectProxy json = response.getJSONObject();
        if (Log.D) Log.d("TAG", " -->> json:" + json);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).post(new PczOrderResultTask(this, json));
        }
    }

    @Override
    public final void onStart() {
    }
}

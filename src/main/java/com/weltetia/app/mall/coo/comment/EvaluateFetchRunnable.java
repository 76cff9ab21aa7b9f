package com.weltetia.app.mall.coo.comment;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class EvaluateFetchRunnable
        implements Runnable
{
    final EvaluateFetchListener listener;
    final JSONObjectProxy json;

    EvaluateFetchRunnable(EvaluateFetchListener evaluateFetchListener, JSONObjectProxy jsonObject)
    {
        this.listener = evaluateFetchListener;
        this.json = jsonObject;
    }

    @Override
    public final void run()
    {
        // The JSON text is stored on the activity before showOrderInfo is called. Keep
        // that order.
        this.listener.activity.responseJson = this.json.toString();
        EvaluateActivity.showOrderInfo(this.listener.activity);
    }
}

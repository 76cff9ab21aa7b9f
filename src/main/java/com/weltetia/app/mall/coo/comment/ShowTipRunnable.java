/*
 * On the posted thread, calls access$7900 on EvaluateEditActivity and then shows the response's
 * tipMessage in hintText. An absent or empty tipMessage leaves the current hint text unchanged.
 */
package com.weltetia.app.mall.coo.comment;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class ShowTipRunnable implements Runnable
{
    final EvaluateEditActivity activity;
    final JSONObjectProxy proxy;

    ShowTipRunnable(EvaluateEditActivity activity, JSONObjectProxy proxy)
    {
        this.activity = activity;
        this.proxy = proxy;
    }

    @Override
    public final void run()
    {
        EvaluateEditActivity.access$7900(activity);
        // With "" as the default, a missing key reads as empty rather than as null.
        String tipMessage = proxy.optString("tipMessage", "");
        if (!TextUtils.isEmpty(tipMessage))
        {
            activity.hintText.setText(tipMessage);
        }
    }
}

/*
 * Callback for an HttpGroup request made by QBChargeFragment. Each event becomes a runnable posted
 * through the fragment's activity: start goes to ChargeStartRunnable, end (with the response) to
 * ChargeResponseRunnable and error to ChargeErrorRunnable, while progress is ignored. The type
 * given here is read later by ChargeResponseRunnable to choose how the result is applied to the
 * form.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.utils.HttpGroup;

final class ChargeHttpListener3 implements HttpGroup.OnAllListener
{

    final QBChargeFragment fragment;
    final int type;

    ChargeHttpListener3(QBChargeFragment qbchargefragment, int i)
    {
        fragment = qbchargefragment;
        type = i;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpresponse)
    {
        fragment.chargeActivity.post(new ChargeResponseRunnable(this, httpresponse));
    }

    @Override
    public final void onError(HttpGroup.HttpError httperror)
    {
        fragment.chargeActivity.post(new ChargeErrorRunnable(this));
    }

    @Override
    public final void onProgress(int i, int j)
    {
    }

    @Override
    public final void onStart()
    {
        fragment.chargeActivity.post(new ChargeStartRunnable(this));
    }
}

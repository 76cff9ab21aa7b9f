/*
 * Receives the HTTP callbacks of one coupon request and passes each outcome to the activity's post
 * queue instead of handling it inside the callback. A failure becomes a ShowCouponErrorTask and a
 * finished reply becomes a CouponResultTask. Both tasks read this listener's fields to reach the
 * manager, activity, intent and follow-up callback.
 */
package com.weltetia.common.sample.jshop.util;

import android.content.Intent;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class CouponRequestListener implements HttpGroup.OnAllListener
{
    final CouponManager owner;

    final IMyActivity myActivity;

    final Intent intent;

    /**
     * Optional follow-up that CouponResultTask runs after handling a reply; may be null.
     */
    final Runnable runnable;

    CouponRequestListener(CouponManager couponmanager, IMyActivity imyactivity, Intent intent1, Runnable runnable1)
    {
        owner = couponmanager;
        myActivity = imyactivity;
        intent = intent1;
        runnable = runnable1;
    }

    public final void onStart()
    {
    }

    public final void onProgress(int i, int j)
    {
    }

    public final void onError(final HttpGroup.HttpError err)
    {
        myActivity.post(new ShowCouponErrorTask(this, err));
    }

    public final void onEnd(HttpGroup.HttpResponse httpresponse)
    {
        // The reply is parsed here in the callback, and only the parsed object goes to the posted
        // task.
        JSONObjectProxy json = httpresponse.getJSONObject();
        if (Log.D)
        {
            Log.d("TAG", (new StringBuilder(" -->> json:")).append(json).toString());
        }
        myActivity.post(new CouponResultTask(this, json));
    }
}

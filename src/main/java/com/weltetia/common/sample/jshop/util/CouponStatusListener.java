/*
 * Handles the coupon status request. A finished reply stores its result flag in the manager's
 * couponResult and posts a ContinueRunnable through the activity; a failure posts an
 * ErrorToastRunnable. The flag is written before posting, so the posted task sees the new value.
 */
package com.weltetia.common.sample.jshop.util;

import android.content.Intent;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class CouponStatusListener implements HttpGroup.OnAllListener
{
    final CouponManager owner;

    final IMyActivity myActivity;

    final Runnable runnable;

    final Intent intent;

    CouponStatusListener(CouponManager couponmanager, IMyActivity imyactivity, Runnable runnable1, Intent intent1)
    {
        owner = couponmanager;
        myActivity = imyactivity;
        runnable = runnable1;
        intent = intent1;
    }

    public final void onStart()
    {
    }

    public final void onProgress(int i, int j)
    {
    }

    public final void onError(final HttpGroup.HttpError e)
    {
        myActivity.post(new ErrorToastRunnable(this, e));

    }

    public final void onEnd(HttpGroup.HttpResponse httpresponse)
    {
        JSONObjectProxy json = httpresponse.getJSONObject();
        if (Log.D)
        {
            Log.d("TAG", (new StringBuilder(" -->> json:")).append(json).toString());
        }
        // optBoolean yields false when result is absent, so a reply without it counts as a
        // negative result.
        owner.couponResult = json.optBoolean("result");
        myActivity.post(new ContinueRunnable(this));
    }
}

/*
 * Captures the arguments of a CouponManager call so the call can run later as a Runnable. run
 * passes the activity, callback, function id, intent and request code unchanged, in that order, to
 * CouponManager.access$6600.
 */
package com.weltetia.common.sample.jshop.util;

import android.content.Intent;

import com.weltetia.common.frame.IMyActivity;

final class RetryAfterLoginTask implements Runnable
{
    final CouponManager owner;

    final IMyActivity activity;

    final Runnable runnable;

    final String functionId;

    final Intent intent;

    final int requestCode;

    RetryAfterLoginTask(CouponManager couponmanager, IMyActivity imyactivity, Runnable runnable1, String s1, Intent intent1, int i)
    {
        owner = couponmanager;
        activity = imyactivity;
        runnable = runnable1;
        functionId = s1;
        intent = intent1;
        requestCode = i;
    }

    public final void run()
    {
        CouponManager.access$6600(owner, activity, runnable, functionId, intent, requestCode);
    }
}

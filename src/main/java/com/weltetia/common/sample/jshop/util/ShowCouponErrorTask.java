/*
 * Shows a failed coupon request's message as a short centered toast; CouponRequestListener.onError
 * posts it through the activity.
 */
package com.weltetia.common.sample.jshop.util;

import android.widget.Toast;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.widget.ToastUtils;

final class ShowCouponErrorTask implements Runnable
{
    final CouponRequestListener owner;

    final HttpGroup.HttpError error;

    ShowCouponErrorTask(CouponRequestListener couponrequestlistener, HttpGroup.HttpError httperror)
    {
        owner = couponrequestlistener;
        error = httperror;
    }

    public final void run()
    {
        String errorMessage = error.getMessage();
        // An error without a message shows nothing.
        if (null != errorMessage)
        {
            ToastUtils.showToastInCenter(owner.myActivity.getThisActivity().getApplicationContext(), (byte) 1,
                    errorMessage, Toast.LENGTH_SHORT);
        }
    }
}

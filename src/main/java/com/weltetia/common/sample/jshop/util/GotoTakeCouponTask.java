/*
 * Opens the shop's take-coupon screen through DeepLinkJShopHomeHelper and passes along all extras
 * of the given intent.
 */
package com.weltetia.common.sample.jshop.util;

import android.content.Intent;

import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.corelib.utils.Log;

final class GotoTakeCouponTask implements Runnable
{
    final CouponManager owner;

    /**
     * Chooses the launch entry in run; it is passed through unchanged as the request code.
     */
    final int requestCode;

    final IMyActivity context;

    final Intent intent;

    GotoTakeCouponTask(CouponManager couponmanager, int i, IMyActivity imyactivity, Intent intent1)
    {
        owner = couponmanager;
        requestCode = i;
        context = imyactivity;
        intent = intent1;
    }

    public final void run()
    {
        // A positive requestCode uses the for-result entry with that code. Zero or a negative
        // value uses the plain entry, which takes no code.
        if (requestCode > 0)
        {
            if (Log.D)
            {
                Log.d(
                        "JshopTakeCouponUtils",
                        (new StringBuilder("startLoginActivity -->>")).append(1).append(" context : ").append(String.valueOf(context))
                                .toString());
            }
            DeepLinkJShopHomeHelper.gotoJShopTakeCouponForResult(context.getThisActivity(), intent.getExtras(), requestCode);
        }
        else
        {
            DeepLinkJShopHomeHelper.gotoJShopTakeCoupon(context.getThisActivity(), intent.getExtras());
        }
    }
}

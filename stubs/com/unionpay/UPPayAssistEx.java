/*
 * Stand-in for the UnionPay payment plugin (com.unionpay), which is not served by any registry.
 * Payment can't be had here: this plain stand-in starts its own pay screen, which always answers
 * unpaid.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class UPPayAssistEx {

    /** The UnionPay app's package. */
    static final String UPPAY_PACKAGE = "com.unionpay.uppay";
    /** Request code of the pay screen; its answer comes back to the starting activity. */
    public static final int REQUEST_CODE = 10;

    /**
     * True when the UnionPay app is on the device.
     */
    public static boolean checkInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(UPPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the given pay screen for the order; mode "00" is the live one.
     */
    public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider, String orderInfo, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("spId", spId);
        intent.putExtra("sysProvider", sysProvider);
        intent.putExtra("paydata", orderInfo);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}

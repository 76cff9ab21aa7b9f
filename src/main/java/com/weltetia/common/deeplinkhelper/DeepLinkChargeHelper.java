/*
 * Reopens PhoneChargeActivity with a previous order's data so the user can buy again. Both methods
 * build an explicit intent with their own extra keys and share the same start helper.
 */
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.content.Intent;

import com.weltetia.common.phonecharge.PhoneChargeActivity;

/**
 * 充值页入口：再次购买时带着号码和面值打开话费（tab 0）或流量（tab 1）充值
 */
public class DeepLinkChargeHelper {

    /**
     * 话费充值，PhoneChargeActivity 读 jumpType 2、phone、money
     */
    public static void startPhoneChargeAgain(Context context, int tab, String money, String phone) {
        Intent intent = new Intent(context, PhoneChargeActivity.class);
        // jumpType is tab + 2, so tab 0 gives 2 and tab 1 gives 3, whichever of the two methods is
        // called.
        intent.putExtra("jumpType", tab + 2);
        intent.putExtra("phone", phone);
        intent.putExtra("money", money);
        startActivity(context, intent);
    }

    /**
     * 流量充值，PhoneChargeActivity 读 jumpType 3、mobile、faceAmount（流量 M）
     */
    public static void startFlowChargeAgain(Context context, int tab, int areaUsed, int faceAmount, String mobile) {
        Intent intent = new Intent(context, PhoneChargeActivity.class);
        intent.putExtra("jumpType", tab + 2);
        intent.putExtra("areaUsed", areaUsed);
        intent.putExtra("faceAmount", faceAmount);
        intent.putExtra("mobile", mobile);
        startActivity(context, intent);
    }

    private static void startActivity(Context context, Intent intent) {
        // Android requires NEW_TASK when an activity is started from a context that is not an
        // Activity, such as the application context.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

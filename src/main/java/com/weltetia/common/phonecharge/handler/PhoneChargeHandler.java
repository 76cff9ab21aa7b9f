package com.weltetia.common.phonecharge.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.weltetia.common.deeplinkhelper.unittransform.IPhoneOrFlowCharge;
import com.weltetia.corelib.utils.Log;

/**
 * 话费/流量充值的跳转：JDAppLike 通过 UnitTransformHelper 注册，公共模块由此打开充值页。
 * id is the tab that PhoneChargeActivity reads as "jumpType" (0 QQ, 1 game, 2 phone, 3 flow).
 */
public class PhoneChargeHandler implements IPhoneOrFlowCharge {
    private static final String TAG = "PhoneChargeHandler";

    @Override
    public void start(Context context, String type, int id) {
        start(context, type, null, id);
    }

    /** mobile, when given, is filled in as the number to charge. */
    @Override
    public void start(Context context, String type, String mobile, int id) {
        if (context == null) {
            return;
        }
        if (Log.D) {
            Log.d(TAG, "start " + type + " jumpType " + id);
        }
        Intent intent = new Intent();
        // Named by string, as the deep-link helpers do, so the start does not load the charge module.
        intent.setClassName(context, "com.weltetia.common.phonecharge.PhoneChargeActivity");
        intent.putExtra("jumpType", id);
        if (!TextUtils.isEmpty(mobile)) {
            intent.putExtra("mobile", mobile);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

/*
 * Handles the result of the device CPA registration from RegisterDeviceTask. Every result is sent
 * through the exception reporter, tagged with the UUID and IMEI. A cpa success or any failure is
 * also passed on to the DeviceRegister's callback.
 */
package com.weltetia.common.utils;

import com.jd.cpa.security.CpaCallback;
import com.jd.cpa.security.CpaResult;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;

import java.util.HashMap;

class RegisterResultCallback implements CpaCallback {
    final RegisterDeviceTask task;
    final String uuid;
    final String imei;

    RegisterResultCallback(RegisterDeviceTask task, String uuid, String imei) {
        this.task = task;
        this.uuid = uuid;
        this.imei = imei;
    }

    @Override
    public void onSuccess(String result) {

        if (Log.D) {
            Log.d("CPAUtils", "onSuccess s= " + result);
        }

        // Errors during reporting are swallowed, so the callback notification below still runs.
        try {

            // A result of exactly cpa is reported as cpaSuccess; anything else, including null, is
            // reported as cpaTalkSuccess.
            String function = "cpa".equals(result) ? "cpaSuccess" : "cpaTalkSuccess";

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("specialFlag", "1");
            params.put("errType", "2");
            params.put("errCode", "949");
            params.put("function", function);
            params.put("occurTime", JDMtaUtils.getCurrentMicrosecond());
            params.put("errMsg", "uuid:" + uuid + ";imei:" + imei);

            ExceptionReporter.sendExceptionData(JdSdk.getInstance().getApplication(), params);

        } catch (Throwable e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }

        // Only a cpa result notifies the callback; other successes end without calling either
        // registerDevice or exit.
        if ("cpa".equals(result) && task.deviceRegister.callback != null) {
            task.deviceRegister.callback.registerDevice(true);
        }
    }

    @Override
    public void onFailure(CpaResult cpaResult) {
        if (Log.D && cpaResult != null) {
            Log.d("CPAUtils", "onError s= " + cpaResult.getErrorMessage());
        }

        // onFailure and onError behave the same way: they report the error, then let the
        // DeviceRegister call exit on its callback.
        CpaUtils.reportCpaError(cpaResult, imei, uuid);

        task.deviceRegister.exit();
    }

    @Override
    public void onError(CpaResult cpaResult) {
        if (Log.D && cpaResult != null) {
            Log.d("CPAUtils", "onFail s= " + cpaResult.getErrorMessage());
        }

        CpaUtils.reportCpaError(cpaResult, imei, uuid);

        task.deviceRegister.exit();
    }
}

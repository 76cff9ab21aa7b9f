/*
 * Handles the result of a device registration: each outcome is first sent to ExceptionReporter as
 * a string map tagged with uuid and imei, then the callback on deviceRegister is notified. A
 * success whose response is exactly "cpa" calls registerDevice(true). Any other success only
 * reports. Failure and status are handled the same way and both call exit(). The reporting step
 * sits in a try that catches Throwable, so a failed report never stops the callback that follows
 * it.
 */
package com.weltetia.common.utils;

import com.jd.cpa.security.CpaResult;
import com.jd.cpa.security.ResultCallback;
import com.weltetia.common.BaseApplication;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;

import java.util.HashMap;

final class DeviceRegisterListener implements ResultCallback {

    /**
     * Only its callback field is read, and only after reporting; when that callback is null,
     * nothing is notified.
     */
    final CpaUtils.DeviceRegister deviceRegister;


    /**
     * uuid and imei are fixed at construction and used only to build errMsg, for example
     * "uuid:u1;imei:i1".
     */
    final String uuid;
    final String imei;

    DeviceRegisterListener(CpaUtils.DeviceRegister deviceRegister, String uuid, String imei) {
        this.deviceRegister = deviceRegister;
        this.uuid = uuid;

        this.imei = imei;

    }

    @Override
    public final void onSuccess(String response) {
        if (Log.D)
            Log.d("CPAUtils", "onSuccess s= " + response);
        try {
            String functionName;
            // Any response other than exactly "cpa", null included, is reported as cpaTalkSuccess.
            if ("cpa".equals(response)) {
                functionName = "cpaSuccess";
            } else {
                functionName = "cpaTalkSuccess";
            }
            HashMap<String, String> pro = new HashMap<String, String>();
            // specialFlag, errType and errCode carry the same fixed values in all three handlers;
            // only function and the extra fields differ.
            pro.put("specialFlag", "1");
            pro.put("errType", "2");
            pro.put("errCode", "949");
            pro.put("function", functionName);
            pro.put("occurTime", JDMtaUtils.getCurrentMicrosecond());
            pro.put("errMsg", "uuid:" + uuid + ";imei:" + imei);
            ExceptionReporter.sendExceptionData(BaseApplication.getInstance(), pro);
        } catch (Throwable e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
        // Only a "cpa" response counts as a registered device; other successes are reported but
        // not passed on.
        if ("cpa".equals(response)) {
            if ((deviceRegister).callback != null)
                (deviceRegister).callback.registerDevice(true);
        }

    }

    @Override
    public final void onFailure(CpaResult status) {
        if (Log.D)
            Log.d("CPAUtils", "onError s= " + status.getErrorMessage());
        String functionName;
        // Error code 1 is reported as cpaTalkError and any other code as cpaError.
        if (1 == status.getErrorCode()) {
            functionName = "cpaTalkError";
        } else {
            functionName = "cpaError";
        }
        try {
            StringBuilder exceptionStr = new StringBuilder("");
            // Builds, for example,
            // "exception:msg;cpaErrCode:3;cpaSoCode:3;cpaEncryptCode:…;cpaBusinessCode:…", where
            // getErrorCode() fills both of the first two code keys.
            exceptionStr.append("")
                    .append("exception:")
                    .append(status.getErrorMessage())
                    .append(";cpaErrCode:")
                    .append(status.getErrorCode())
                    .append(";cpaSoCode:")
                    .append(status.getErrorCode())
                    .append(";cpaEncryptCode:")
                    .append(status.getEncryptStatus())
                    .append(";cpaBusinessCode:")
                    .append(status.getBusinessCode());
            HashMap<String, String> pro = new HashMap<String, String>();
            pro.put("specialFlag", "1");
            pro.put("errType", "2");
            pro.put("errCode", "949");
            pro.put("function", functionName);
            // Concatenation with an empty string turns the HTTP code into text, for example 500
            // becomes "500".
            pro.put("httpResp", "" + status.getHttpCode());
            pro.put("occurTime", JDMtaUtils.getCurrentMicrosecond());
            pro.put("errMsg", "uuid:" + uuid + ";imei:" + imei);
            pro.put("exception", exceptionStr.toString());
            ExceptionReporter.sendExceptionData(BaseApplication.getInstance(), pro);
        } catch (Throwable e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
        // This runs after the try, so exit() is still reached when building or sending the report
        // threw.
        if ((deviceRegister).callback != null)
            (deviceRegister).callback.exit();


    }


    @Override
    public final void onStatus(CpaResult status) {
        if (Log.D)
            Log.d("CPAUtils", "onFail s= " + status.getErrorMessage());
        String functionName;
        if (1 == status.getErrorCode()) {
            functionName = "cpaTalkError";
        } else {
            functionName = "cpaError";
        }
        try {
            StringBuilder exceptionStr = new StringBuilder("");
            exceptionStr.append("")
                    .append("exception:")
                    .append(status.getErrorMessage())
                    .append(";cpaErrCode:")
                    .append(status.getErrorCode())
                    .append(";cpaSoCode:")
                    .append(status.getErrorCode())
                    .append(";cpaEncryptCode:")
                    .append(status.getEncryptStatus())
                    .append(";cpaBusinessCode:")
                    .append(status.getBusinessCode());

            HashMap<String, String> pro = new HashMap<String, String>();
            pro.put("specialFlag", "1");
            pro.put("errType", "2");
            pro.put("errCode", "949");
            pro.put("function", functionName);
            pro.put("httpResp", "" + status.getHttpCode());
            pro.put("occurTime", JDMtaUtils.getCurrentMicrosecond());
            pro.put("errMsg", "uuid:" + uuid + ";imei:" + imei);
            pro.put("exception", exceptionStr.toString());
            ExceptionReporter.sendExceptionData(BaseApplication.getInstance(), pro);
        } catch (Throwable e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
        if ((deviceRegister).callback != null)
            (deviceRegister).callback.exit();
    }

}

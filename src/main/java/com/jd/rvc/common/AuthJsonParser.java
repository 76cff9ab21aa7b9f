/*
 * Builds the JSON request bodies for the refresh and check calls and maps reply JSON into result
 * models. Each body starts from the device fields client, clientVersion and uuid, then adds bsid
 * and reserveMap, plus answer for checks. The parse methods read fields with optString, so a
 * missing key becomes an empty string. A null input yields a model on which no setter was called.
 */
package com.jd.rvc.common;

import android.text.TextUtils;

import com.jd.rvc.model.AnswerRequest;
import com.jd.rvc.model.AuthCheckResult;
import com.jd.rvc.model.AuthRequest;
import com.jd.rvc.model.CheckResult;
import com.jd.rvc.model.DeviceInfo;
import com.jd.rvc.model.RefreshResult;

import org.json.JSONException;
import org.json.JSONObject;

class AuthJsonParser {
    /**
     * A null deviceInfo leaves params empty, so only bsid and reserveMap are sent. A null request
     * leaves only the device fields. Exceptions are printed, and whatever was built so far is
     * still returned.
     */
    static String buildRefreshBody(AuthRequest request, DeviceInfo deviceInfo) {
        JSONObject params = new JSONObject();
        try {
            if (deviceInfo != null) {
                params = buildDeviceJson(deviceInfo);
            }
            if (request != null && params != null) {
                params.put("bsid", request.getBsid());
                // A missing reserveMap is sent as {}, so the key is always present whenever a
                // request is given.
                if (request.getReserveMap() == null) {
                    params.put("reserveMap", new JSONObject());
                } else {
                    params.put("reserveMap", request.getReserveMap());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params.toString();
    }

    /**
     * Unlike buildRefreshBody, device fields are added only when a request is given, so a null
     * request produces "{}".
     */
    static String buildCheckBody(AnswerRequest request, DeviceInfo deviceInfo) {
        JSONObject params = new JSONObject();
        try {
            if (request != null) {
                params = buildDeviceJson(deviceInfo);
            }
            if (params != null && request != null) {
                params.put("bsid", request.getBsid());
                // An empty or null answer defaults to "1"; for example, getAnswer() returning ""
                // sends "answer":"1".
                if (TextUtils.isEmpty(request.getAnswer())) {
                    params.put("answer", "1");
                } else {
                    params.put("answer", request.getAnswer());
                }
                if (request.getReserveMap() == null) {
                    params.put("reserveMap", new JSONObject());
                } else {
                    params.put("reserveMap", request.getReserveMap());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params.toString();
    }

    /**
     * Never returns null. A null device gives an empty object, and a failed put keeps the keys
     * added before it.
     */
    static JSONObject buildDeviceJson(DeviceInfo deviceInfo) {
        JSONObject base = new JSONObject();
        if (deviceInfo != null) {
            try {
                base.put("client", deviceInfo.getClient());
                base.put("clientVersion", deviceInfo.getClientVersion());
                base.put("uuid", deviceInfo.getUuid());
            } catch ( Exception e ) {
                e.printStackTrace();
            }
        }
        return base;
    }

    /**
     * Declared to throw JSONException although optString does not throw. The declaration lets the
     * callers' catch blocks for JSONException compile.
     */
    static AuthCheckResult parseAuthResult(JSONObject json) throws JSONException {
        AuthCheckResult model = new AuthCheckResult();
        if (json != null) {
            model.setAccessLevel(json.optString("accessLevel"));
            model.setCookie(json.optString("cookie"));
            model.setBsid(json.optString("bsid"));
            model.setTrackId(json.optString("trackId"));
            model.setAuthWay(json.optString("authWay"));
            model.setContent(json.optString("content"));
            model.setResultCode(json.optString("resultCode"));
            model.setToast(json.optString("toast"));
            model.setUserMsg1(json.optString("userMsg1"));
            model.setUserMsg2(json.optString("userMsg2"));
        }
        return model;
    }

    static RefreshResult parseRefreshResult(JSONObject json) throws JSONException {
        RefreshResult result = new RefreshResult();
        if (json != null) {
            result.setAuthWay(json.optString("authWay"));
            result.setContent(json.optString("content"));
            result.setResultCode(json.optString("resultCode"));
            result.setDesc(json.optString("desc"));
            result.setToast(json.optString("toast"));
            result.setUserMsg1(json.optString("userMsg1"));
            result.setUserMsg2(json.optString("userMsg2"));
            result.setBsid(json.optString("bsid"));
        }
        return result;
    }

    static CheckResult parseCheckResult(JSONObject json) throws JSONException {
        CheckResult result = new CheckResult();
        if (json != null) {
            result.setAuthWay(json.optString("authWay"));
            result.setBsid(json.optString("bsid"));
            result.setResultCode(json.optString("resultCode"));
            result.setDesc(json.optString("desc"));
            result.setToast(json.optString("toast"));
            result.setUserMsg(json.optString("userMsg"));
        }
        return result;
    }

}

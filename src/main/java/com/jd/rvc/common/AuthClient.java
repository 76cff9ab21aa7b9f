/*
 * Drives three authentication exchanges. authenticate turns auth JSON the caller already holds
 * into an AuthCheckResult. refreshAuth and checkAuth POST bodies built by AuthJsonParser and hand
 * the replies to handler objects, which clear the busy flag and call back into
 * deliverRefreshResult or deliverCheckResult. The requesting flag admits one refresh or check at a
 * time across both calls: beginRequest sets it, and it is cleared on either network outcome or on
 * a local exception. Context and device info are static, so the values from the most recent
 * constructor call are used by every instance and by getCookie.
 */
package com.jd.rvc.common;

import android.content.Context;
import android.text.TextUtils;

import com.jd.rvc.env.ServerEnv;
import com.jd.rvc.env.UrlBuilder;
import com.jd.rvc.http.NetRequest;
import com.jd.rvc.model.AnswerRequest;
import com.jd.rvc.model.AuthCheckResult;
import com.jd.rvc.model.AuthRequest;
import com.jd.rvc.model.CheckResult;
import com.jd.rvc.model.DeviceInfo;
import com.jd.rvc.model.RefreshResult;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthClient {

    /**
     * Busy flag shared by refreshAuth and checkAuth. It is package-visible so the four handler
     * classes can reset it when a reply or network error arrives. While it is true, a second call
     * is rejected with error -103 and sends nothing.
     */
    boolean requesting = false;

    /**
     * Static, so each constructor call replaces the value for all instances, and the static
     * getCookie can read it without an instance.
     */
    private static DeviceInfo deviceInfo;

    private static Context context;

    public AuthClient(Context context, DeviceInfo deviceInfo) {
        this.context = context;
        this.deviceInfo = deviceInfo;

    }

    /**
     * Unlike the other two entry points, this one sends nothing and ignores the busy flag. Any
     * exception that escapes deliverAuthResult is reported as error -103, but only when a callback
     * exists.
     */
    public void authenticate(AuthResultCallback callback, JSONObject authResultJson, AuthRequest authRequest, AnswerRequest answerRequest) {

        try {
            deliverAuthResult(callback, authResultJson, authRequest, answerRequest);
        } catch ( Exception e ) {
            if ( callback != null ) {
                callback.onError(ServerEnv.errorJson(-103, "系统繁忙，请稍后再试"));
            }
        }
    }

    public void refreshAuth(final RefreshCallback refreshCallback, AuthRequest request) {
        try {
            // A rejected call leaves the flag as the pending request set it, so only that
            // request's handlers release it.
            if (!beginRequest()) {
                if (refreshCallback != null) {
                    refreshCallback.onError(ServerEnv.errorJson(-103, "系统繁忙，请稍后再试"));
                }
                return;
            }
            String refreshBody = AuthJsonParser.buildRefreshBody(request, deviceInfo);
            // The host depends on ServerEnv's beta switch. Cookie sending is turned on for this
            // call.
            NetRequest netRequest = new NetRequest(1, UrlBuilder.buildUrl("/refreshAuth.cgi"), context);
            netRequest.setBody(refreshBody);
            netRequest.setNeedCookie(true);
            netRequest.send();
            netRequest.setErrorListener(new RefreshErrorHandler(this, refreshCallback));
            netRequest.setSuccessListener(new RefreshSuccessHandler(this, refreshCallback));
        } catch (Exception e) {
            // The flag is cleared here because the failure may have happened before any handler
            // was attached to release it.
            requesting = false;
            if (refreshCallback != null) {
                refreshCallback.onError(ServerEnv.errorJson(-103, "系统繁忙，请稍后再试"));
            }
        }

    }

    /**
     * Follows the same guarded flow as refreshAuth but posts the answer body to the check
     * endpoint. deliverCheckResult routes the reply by its resultCode.
     */
    public void checkAuth(final AuthListener checkCallback, AnswerRequest request) {
        try {
            if (!beginRequest()) {
                if (checkCallback != null) {
                    checkCallback.onError(ServerEnv.errorJson(-103, "系统繁忙，请稍后再试"));
                }
                return;
            }
            String checkBody = AuthJsonParser.buildCheckBody(request, deviceInfo);

            NetRequest netRequest = new NetRequest(1, UrlBuilder.buildUrl("/checkAuth.cgi"), context);
            netRequest.setBody(checkBody);
            netRequest.setNeedCookie(true);
            netRequest.send();
            netRequest.setErrorListener(new CheckErrorHandler(this, checkCallback));
            netRequest.setSuccessListener(new CheckSuccessHandler(this, checkCallback));

        } catch (Exception e) {
            requesting = false;
            if (checkCallback != null) {
                checkCallback.onError(ServerEnv.errorJson(-103, "系统繁忙，请稍后再试"));
            }
        }

    }

    /**
     * Copies the parsed bsid (an empty string when it is null) onto both request objects, creating
     * them locally when they are null, then calls onAuthResult. A null parse result or a
     * JSONException reports error -102 instead.
     */
    private void deliverAuthResult(AuthResultCallback authResultCallback, JSONObject authResultJson, AuthRequest authRequest, AnswerRequest answerRequest) {
        try {
            AuthCheckResult authCheckResult = AuthJsonParser.parseAuthResult(authResultJson);
            if (authCheckResult != null) {
                if (authRequest == null) {
                    authRequest = new AuthRequest();
                }
                if (answerRequest == null) {
                    answerRequest = new AnswerRequest();
                }
                authRequest.setBsid(authCheckResult.getBsid() == null ? "" : authCheckResult.getBsid());
                answerRequest.setBsid(authCheckResult.getBsid() == null ? "" : authCheckResult.getBsid());
                authResultCallback.onAuthResult(authCheckResult);
            } else {
                authResultCallback.onError(ServerEnv.errorJson(-102, "矮油，程序出错了"));
            }
        } catch (JSONException e) {
            authResultCallback.onError(ServerEnv.errorJson(-102, "矮油，程序出错了"));
        }

    }

    /**
     * Routes a refresh reply by its numeric resultCode. 0 calls onRefreshSuccess, and any other
     * number calls onRefreshVerify; for example "2" goes to onRefreshVerify. An empty code or a
     * JSONException yields error -102.
     */
    void deliverRefreshResult(RefreshCallback refreshCallback, JSONObject refreshResultJson) {
        try {
            RefreshResult result = AuthJsonParser.parseRefreshResult(refreshResultJson);
            if (result != null && !TextUtils.isEmpty(result.getResultCode())) {
                if (Integer.parseInt(result.getResultCode()) == 0) {
                    refreshCallback.onRefreshSuccess(result);
                } else {
                    refreshCallback.onRefreshVerify(result);
                }
            } else {
                refreshCallback.onError(ServerEnv.errorJson(-102, "矮油，程序出错了"));
            }
        } catch (JSONException e) {
            refreshCallback.onError(ServerEnv.errorJson(-102, "矮油，程序出错了"));
        }
    }

    /**
     * Uses three-way routing by resultCode. 0 passes the bsid to onSuccess, 1 passes userMsg to
     * onVerifyRequired, and any other number, such as 3, hands the whole CheckResult to
     * onCheckResult. An empty code gives error -102.
     */
    void deliverCheckResult(AuthListener checkCallback, JSONObject checkResultJson) {
        try {
            CheckResult checkResult = AuthJsonParser.parseCheckResult(checkResultJson);
            if (checkResult != null && !TextUtils.isEmpty(checkResult.getResultCode())) {
                if (Integer.parseInt(checkResult.getResultCode()) == 0) {
                    checkCallback.onSuccess(checkResult.getBsid());
                } else if (1 == Integer.parseInt(checkResult.getResultCode())) {
                    checkCallback.onVerifyRequired(checkResult.getUserMsg());
                } else {
                    checkCallback.onCheckResult(checkResult);
                }
            } else {
                checkCallback.onError(ServerEnv.errorJson(-102, "矮油，程序出错了"));
            }

        } catch (JSONException e) {
            checkCallback.onError(ServerEnv.errorJson(-102, "矮油，程序出错了"));
        }

    }

    // 同一时间只允许一个请求进行中
    private boolean beginRequest() {
        if (requesting) {
            return false;
        }
        requesting = true;
        return true;
    }

    /**
     * Returns an empty string when no device is stored or its cookie is empty, so callers never
     * receive null.
     */
    public static String getCookie() {
        if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getCookie())) {
            return deviceInfo.getCookie();
        }
        return "";
    }

}

/*
 * Builds an RVC client-info record from the current device and session and sends it with two JSON
 * payloads through the RvcRequestSender singleton. Each payload is turned into an org.json object
 * by re-parsing its toString() output; a parse failure shows a toast, logs the error and sends
 * nothing.
 */
package com.weltetia.common.rvc;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.jd.rvc.common.RvcSuccessListener;
import com.jd.rvc.model.RvcClientInfo;
import com.jd.stat.security.jma.JMA;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.login.SafetyManager;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.common.utils.UserUtil;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.utils.PackageInfoUtil;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.sdk.oklog.OKLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调用RVC的工具类
 */
public class RvcUtils {
    private static final String TAG = "RvcUtils";
    private static String bussnessId_lingquan = "1";// 领券中心

    /**
     * 调用RVC接口
     *
     * @param context
     * @param reserverStr RVC信息，由RVC提供
     * @param accessStr   RVC参数
     * @param listener    RVC接口调用成功的回调函数
     */
    public static void rvc(BaseActivity context, JDJSONObject reserverStr, JDJSONObject accessStr, final
    RvcSuccessListener listener, String businessId) {
        // Same as the six-argument call with the component sandbox turned off.
        rvc(context, reserverStr, accessStr, listener, businessId, false);
    }

    public static void rvc(BaseActivity context, JDJSONObject reserverStr, JDJSONObject accessStr, final
    RvcSuccessListener listener, String businessId, boolean openComponentSandbox) {
        JSONObject json1 = null;
        JSONObject json2 = null;
        // A new record is built on every call, so cookies, pin and fingerprint are read at the
        // moment of the request.
        RvcClientInfo clientInfo = getRvcClientInfo();
        // A null or empty businessId falls back to bussnessId_lingquan, "1".
        if (TextUtils.isEmpty(businessId)) {
            clientInfo.setBusinessId(bussnessId_lingquan);
        } else {
            clientInfo.setBusinessId(businessId);
        }
        try {
            // A null payload stays null and is passed to send as null, not as an empty object.
            if (reserverStr != null) {
                String reserverStrStr = reserverStr.toString();
                // Re-parsing the string form can throw JSONException, which skips the send below.
                json1 = new JSONObject(reserverStrStr);
                if (OKLog.D) {
                    OKLog.d(TAG, "reserverStr =" + reserverStrStr);
                }
            }
            if (accessStr != null) {
                String accessResult = accessStr.toString();
                json2 = new JSONObject(accessResult);
                if (OKLog.D) {
                    OKLog.d(TAG, "accessStr =" + accessResult);
                    OKLog.d(TAG, "JSON accessResult =" + json2.toString());
                }
            }
            // Only reached when every non-null payload parsed, so the listener can only be called
            // on this path.
            RvcRequestSender.getInstance().send(context, clientInfo, json1, json2, listener, openComponentSandbox);
        } catch (JSONException e) {
            // On failure the listener is not called here, so the caller gets no callback.
            ToastUtils.shortToast("矮油，程序出错了");
            OKLog.e(TAG, e);
        }
    }

    /**
     * Public so other code can get the same client fields: platform, app version, cookies, device
     * UUID, soft fingerprint and login pin, read at call time.
     */
    public static RvcClientInfo getRvcClientInfo() {
        RvcClientInfo clientInfo = new RvcClientInfo();
        clientInfo.setClient("android");
        clientInfo.setClientVersion(PackageInfoUtil.getVersionName());
        clientInfo.setCookies(SafetyManager.getCookies());
        clientInfo.setUuid(StatisticsReportUtil.readDeviceUUID());
        clientInfo.setSoftFingerprint(JMA.getSoftFingerprint(JdSdk.getInstance().getApplication()));
        clientInfo.setPin(UserUtil.getWJLoginHelper().getPin());
        return clientInfo;
    }
}

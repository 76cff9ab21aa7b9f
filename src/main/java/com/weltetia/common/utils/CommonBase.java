/*
 * Builds web addresses that need the server: genToken for logged-in pages, genPayUrl for the
 * cashier page and payFinishForward for the page shown after payment. Each request goes on the
 * shared asynchronous pool, and a listener handles the reply. UrlResponseListener turns a reply
 * into either onComplete with the value under a given key or onError. queryBrowserUrl wraps
 * queryBrowserUrlSupportAllUrl so that its caller hears only success. The discovery red-dot flag
 * is also kept in preferences.
 */
package com.weltetia.common.utils;

import android.text.TextUtils;

import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.URLParamMap;

import java.util.Map;

/**
 * 公共方法：M页带登录态的链接（genToken）、支付完成页链接（payFinishForward）、发现红点
 */
public class CommonBase extends CommonUtil {

    private static final String TAG = "CommonBase";
    private static final String JD_FAXIAN_NEW_FLAG = "jdFaxianNewFlag";

    /** 取链接失败时 onError；onComplete 给出要打开的链接 */
    public interface BrowserNewUrlListener {
        void onComplete(String url);

        void onError(HttpError error);
    }

    /** 同 BrowserNewUrlListener，请求发出时先 onReady */
    public interface BrowserAllUrlListener extends BrowserNewUrlListener {
        void onReady();
    }

    /**
     * BrowserUrlListener.onError takes com.weltetia.common.utils.HttpGroup.HttpError, which is a
     * different type from the imported HttpError used by BrowserNewUrlListener.
     */
    public interface BrowserUrlListener {
        void onComplete(String url);

        /** 取链接失败：queryBrowserUrl 不回调失败，只有收银台链接（queryNewPayBrowserUrl）回调到这里 */
        default void onError(com.weltetia.common.utils.HttpGroup.HttpError error) {
            if (Log.D) {
                Log.d(TAG, "browser url error: " + (error == null ? "" : error.getErrorCode()));
            }
        }
    }

    /** 同 SettlementPayListener：拿到支付号后 onPayIdComplete(收银台链接, 支付号, 支付方式数据, 订单号) */
    public interface SettlementPayBrowserAllUrlListener extends BrowserAllUrlListener {
        void onPayIdComplete(String url, String payId, String queryParam, String extraParam);
    }

    /** 收银台链接：onComplete 给出带 payId、appId 的链接，失败时 onError */
    public interface PayBrowserUrlCallback {
        void onComplete(String url);

        void onError(com.weltetia.common.utils.HttpGroup.HttpError error);
    }

    /** 结算页支付：请求发出时 onReady，拿到支付号后 onSettlementChannel(收银台链接, 支付号, 支付方式数据) */
    public interface SettlementPayListener extends BrowserUrlListener {
        void onReady();

        void onSettlementChannel(String url, String orderId, String paymentButtonData);
    }

    public static boolean getJdFaxianNewFlag() {
        // The flag reads false until setJdFaxianNewFlag stores a value.
        return getBooleanFromPreference(JD_FAXIAN_NEW_FLAG, false);
    }

    public static void setJdFaxianNewFlag(boolean flag) {
        putBooleanToPreference(JD_FAXIAN_NEW_FLAG, flag);
    }

    /**
     * 带登录态的完整链接，失败时不回调
     */
    public static void queryBrowserUrl(String action, URLParamMap urlParamMap, final BrowserUrlListener listener) {
        // The wrapper drops onReady and writes errors to the log only when Log.D is set, so the
        // caller's listener is only ever called through onComplete.
        queryBrowserUrlSupportAllUrl(action, urlParamMap, new BrowserAllUrlListener() {
            @Override
            public void onReady() {
            }

            @Override
            public void onComplete(String url) {
                listener.onComplete(url);
            }

            @Override
            public void onError(HttpError error) {
                if (Log.D) {
                    Log.d(TAG, "queryBrowserUrl error: " + (error == null ? "" : error.getErrorCode()));
                }
            }
        });
    }

    /**
     * genToken：已登录时向服务端换取带登录态的链接 {"code":"0","url":完整链接}；未登录时直接用 urlParamMap 的 action 链接，没有时用 "to" 链接
     */
    public static void queryBrowserUrlSupportAllUrl(String action, URLParamMap urlParamMap, BrowserAllUrlListener listener) {
        // The link under the action's own key wins, and an empty one falls back to "to"; for
        // example, action "myOrder" with only a "to" entry uses the "to" value.
        String to = TextUtils.isEmpty(urlParamMap.get(action)) ? urlParamMap.get("to") : urlParamMap.get(action);
        // When logged out, no request is made and the listener is called at once on the caller's
        // thread, with onReady first so that it sees the same order as the network path.
        if (!LoginUserBase.hasLogin()) {
            listener.onReady();
            if (TextUtils.isEmpty(to)) {
                // With neither link present, the failure is reported as EXCEPTION, and the action
                // is carried in its message.
                listener.onError(new HttpError(HttpError.EXCEPTION, "no link for " + action));
            } else {
                listener.onComplete(to);
            }
            return;
        }
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("genToken");
        httpSetting.setEffect(0);
        httpSetting.setNotifyUser(false);
        httpSetting.putJsonParam("action", action);
        // Every map entry is sent as a JSON parameter after "action".
        for (Map.Entry<String, String> entry : urlParamMap.entrySet()) {
            httpSetting.putJsonParam(entry.getKey(), entry.getValue());
        }
        // The full address is read from the reply's "url" field.
        httpSetting.setListener(new UrlResponseListener(listener, "url"));
        HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * genPayUrl：订单（params）的支付号与收银台链接 {"code":"0","payId":..,"url":GBK 编码的链接,"paymentButtonData":..}；
     * 链接带上 payId、appId 后交给 callback（SafePayBrowserUrlListener），失败时 onError
     */
    public static void queryNewPayBrowserUrl(Map<String, String> params, String appId, PayBrowserUrlCallback callback) {
        // Each entry of params is sent as a JSON parameter; appId goes only to the response
        // listener, not into the request.
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("genPayUrl");
        httpSetting.setEffect(0);
        httpSetting.setNotifyUser(false);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            httpSetting.putJsonParam(entry.getKey(), entry.getValue());
        }
        httpSetting.setListener(new SafePayBrowserUrlListener(callback, appId));
        HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * 支付完成后要打开的页面：{"code":"0","data":链接}
     */
    public static void doPayFinishForward(String payId, BrowserNewUrlListener listener) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("payFinishForward");
        httpSetting.setEffect(0);
        httpSetting.setNotifyUser(false);
        httpSetting.putJsonParam("payId", payId);
        // This reply carries its address under "data" rather than "url".
        httpSetting.setListener(new UrlResponseListener(listener, "data"));
        HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * code 为 "0" 且 urlKey 不为空时 onComplete，其他情况 onError
     */
    static final class UrlResponseListener implements HttpGroup.OnCommonListener {
        final BrowserNewUrlListener listener;
        final String urlKey;

        UrlResponseListener(BrowserNewUrlListener listener, String urlKey) {
            this.listener = listener;
            this.urlKey = urlKey;
        }

        @Override
        public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
            // Only a BrowserAllUrlListener gets onReady; a plain BrowserNewUrlListener hears only
            // the outcome.
            if (listener instanceof BrowserAllUrlListener) {
                ((BrowserAllUrlListener) listener).onReady();
            }
        }

        @Override
        public void onEnd(HttpResponse httpResponse) {
            JSONObjectProxy json = httpResponse.getJSONObject();
            // url stays null when there is no JSON or the code is not "0", and TextUtils.isEmpty
            // then also catches a missing or empty field. For example, {"code":"0","url":""} gives
            // onError with JSON_CODE and message "0", {"code":"5"} gives message "5", and no JSON
            // at all gives "no reply".
            String url = json == null || !"0".equals(json.optString("code")) ? null : json.optString(urlKey);
            if (TextUtils.isEmpty(url)) {
                listener.onError(new HttpError(HttpError.JSON_CODE, json == null ? "no reply" : json.optString("code")));
            } else {
                listener.onComplete(url);
            }
        }

        @Override
        public void onError(HttpError error) {
            // Transport failures reach the listener unchanged.
            listener.onError(error);
        }
    }
}

/*
 * Lazily created singleton that builds and sends the extUserInfo, userAccountInfo and switchConfig
 * requests. Callers collect function ids in an AuthQueryParams, whose JSON array becomes the
 * functionIds parameter. Each request gets a listener class that holds this manager and the
 * caller's callback. queryExtUserInfo queues on a HttpGroup supplied by the caller.
 * queryAccountInfo and queryBrowseSwitches share one HttpGroupUtil created on first use, which
 * destroyHttpGroup passes on to. findExtUserInfo is a static helper that picks one entry out of a
 * returned response.
 */
package com.weltetia.app.mall.personel.home.content;

import android.text.TextUtils;

import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.common.entity.personal.BrowseHistorySwitches;
import com.weltetia.common.entity.personal.ExtUserInfo;
import com.weltetia.common.entity.personal.ExtUserInfoResponse;
import com.weltetia.common.entity.personal.UserAccountInfoResponse;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.config.HostConfig;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 个人中心网络请求处理中心(单例)
 */
public class AuthHttpManager {

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile AuthHttpManager instance = null;

    /**
     * Null until the first queryAccountInfo or queryBrowseSwitches call; both methods then share
     * this one object.
     */
    private HttpGroupUtil httpGroupUtil = null;

    public static final String TAG = AuthHttpManager.class.getSimpleName();

    private AuthHttpManager() {
    }

    public static AuthHttpManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check, under the lock,
        // stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (AuthHttpManager.class) {
                if (instance == null) {
                    instance = new AuthHttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * 创建functionId查询参数
     */
    public static AuthQueryParams createQueryParams() {
        return new AuthQueryParams();
    }

    /**
     * 按functionId查找ExtUserInfo
     */
    public static ExtUserInfo findExtUserInfo(ExtUserInfoResponse extUserInfoResponse, String functionId) {
        ExtUserInfo info;
        // A search only runs for a response with code 0 and a non-empty list. Any other response,
        // an empty functionId or no equal entry gives null. The first matching entry wins, so
        // later duplicates are never returned.
        if (extUserInfoResponse != null && extUserInfoResponse.extUserInfoList != null
                                && extUserInfoResponse.code == 0
                                && !extUserInfoResponse.extUserInfoList.isEmpty()) {
            if (!TextUtils.isEmpty(functionId)) {
                for (ExtUserInfo eui : extUserInfoResponse.extUserInfoList) {
                    if (functionId.equals(eui.functionId)) {
                        info = eui;
                        return info;
                    }

                }
            }
        }
        return null;
    }

    /**
     * 查询extUserInfo
     */
    public final void queryExtUserInfo(final HttpGroup group, int sourceLevel, final AuthQueryParams authQueryParams, final ExtUserInfoCallback callback) {

        // A null params object, or one with no ids, sends nothing, so the callback gets neither
        // onSuccess nor onError.
        if (authQueryParams != null && authQueryParams.toJsonArray().length() > 0) {

            final HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
            httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
            httpSetting.setFunctionId("extUserInfo");
            httpSetting.putJsonParam("functionIds", authQueryParams.toJsonArray());
            httpSetting.putJsonParam("sourceLevel", sourceLevel);
            httpSetting.setEffect(0);
            // ExtUserInfoListener turns the parsed reply into onSuccess or onError on the
            // callback.
            httpSetting.setListener(new ExtUserInfoListener(this, callback));

            // Queued on the caller's group, not on this manager's HttpGroupUtil, so
            // destroyHttpGroup here does not touch it.
            group.add(httpSetting);

        }

    }

    /**
     * 查询userAccountInfo
     */
    public final void queryAccountInfo(AuthQueryParams authQueryParams, AccountInfoCallback callback, AccountInfoCallback accountInfoCallback) {
        // authQueryParams must be non-null, since toJsonArray is called on it. There is no empty
        // check here, so params with no ids are still sent with an empty functionIds array.
        HttpGroup.HttpSetting httpSettings = new HttpGroup.HttpSetting();
        httpSettings.setHost(HostConfig.getInstance().getHost("personal_host"));
        httpSettings.setFunctionId("userAccountInfo");
        httpSettings.putJsonParam("functionIds", authQueryParams.toJsonArray());
        httpSettings.setEffect(0);
        // Both callbacks go to UserAccountInfoListener, which decides how each is used.
        httpSettings.setListener(new UserAccountInfoListener(this, callback, accountInfoCallback));

        if (this.httpGroupUtil == null) {
            this.httpGroupUtil = new HttpGroupUtil();
        }

        this.httpGroupUtil.getHttpGroupaAsynPool().add(httpSettings);

    }

    /**
     * 销毁HttpGroupUtil资源
     */
    public final void destroyHttpGroup() {
        if (this.httpGroupUtil != null) {
            this.httpGroupUtil.destroyHttpGroup();
        }
    }

    /**
     * 查询浏览历史设置
     */
    public final void queryBrowseSwitches(BrowseHistoryListener browseHistoryListener) {
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setFunctionId("switchConfig");
        httpSetting.setNotifyUser(false);
        // The host comes from Configuration.getPersonalHost, not from HostConfig's "personal_host"
        // entry used by the other two requests.
        httpSetting.setHost(Configuration.getPersonalHost());
        // Effect 1 with user notification off, unlike the effect 0 of the other two requests.
        httpSetting.setEffect(1);
        httpSetting.setListener(new BrowseSwitchesListener(this, browseHistoryListener));

        if (this.httpGroupUtil == null)
            this.httpGroupUtil = new HttpGroupUtil();

        this.httpGroupUtil.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * extUserInfo查询回调
     */
    public static interface ExtUserInfoCallback {
        void onSuccess(ExtUserInfoResponse response);

        /**
         * Only called for a received response that fails the code or list check; a transport
         * failure is just logged and calls neither method.
         */
        void onError();
    }

    /**
     * userAccountInfo查询回调
     */
    public static interface AccountInfoCallback {
        void onAccountInfo(UserAccountInfoResponse response);

    }

    /**
     * functionId查询参数
     */
    public final static class AuthQueryParams {
        /**
         * Ids keep insertion order and may repeat; addFunctionId drops null and empty strings.
         */
        private ArrayList<String> functionIds = new ArrayList<>();

        /**
         * Returns this so calls can chain; for example, addFunctionId("a") followed by
         * addFunctionId("") yields ["a"].
         */
        public final AuthQueryParams addFunctionId(String functionId) {
            if (!TextUtils.isEmpty(functionId)) {
                functionIds.add(functionId);
            }
            return this;
        }

        public final AuthQueryParams clear() {
            functionIds.clear();
            return this;
        }

        /**
         * Builds a new JSONArray from the current ids on every call, so later additions do not
         * change arrays already returned.
         */
        public final JSONArray toJsonArray() {
            return new JSONArray(functionIds);
        }
    }

    public static interface BrowseHistoryListener {
        void onSwitchesLoaded(BrowseHistorySwitches switches);
    }
}

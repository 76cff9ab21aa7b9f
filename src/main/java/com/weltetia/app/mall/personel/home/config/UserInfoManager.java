/*
 * Singleton that builds and queues personal-host requests for user info and routes each reply to a
 * dedicated listener. queryExtUserInfo adds an extUserInfo request to a caller-supplied HttpGroup.
 * queryUserAccountInfo and querySwitchConfig go through a lazily created HttpGroupUtil's async
 * pool instead. A FunctionIdBuilder collects the function ids sent with the first two requests.
 * The cached account info is written only through setUserAccountInfo; none of the listeners here
 * writes it.
 */
package com.weltetia.app.mall.personel.home.config;

import android.text.TextUtils;

import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.common.entity.personal.BrowseHistorySwitches;
import com.weltetia.common.entity.personal.ExtUserInfoResponse;
import com.weltetia.common.entity.personal.UserAccountInfoResponse;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 用户信息管理器.
 */
public class UserInfoManager {

    public static final String TAG = UserInfoManager.class.getSimpleName();

    private static volatile UserInfoManager instance;
    private UserAccountInfoResponse userAccountInfo;
    /**
     * Created on first use by queryUserAccountInfo or querySwitchConfig, then reused for every
     * later request.
     */
    private HttpGroupUtil httpGroupUtil = null;

    private UserInfoManager() {
    }

    public static synchronized UserInfoManager getInstance() {

        if (instance == null) {
            instance = new UserInfoManager();
        }

        return instance;
    }

    public UserAccountInfoResponse getUserAccountInfo() {
        return userAccountInfo;
    }

    public void setUserAccountInfo(UserAccountInfoResponse userAccountInfo) {
        this.userAccountInfo = userAccountInfo;
    }

    public static FunctionIdBuilder newFunctionIdBuilder() {
        return new FunctionIdBuilder();
    }

    /**
     * Returns silently, with no callback, when the builder is null or holds no ids. Example: a
     * builder given only empty strings yields an empty array and sends nothing.
     */
    public void queryExtUserInfo(HttpGroup httpGroup, int sourceLevel, FunctionIdBuilder fnIdBuilder, ExtUserInfoCallback callback) {

        if (fnIdBuilder == null) {
            return;
        }

        JSONArray array = fnIdBuilder.toJsonArray();
        if (array == null || array.length() <= 0) {
            return;
        }

        HttpSetting setting = new HttpSetting();
        setting.setHost(HostConfig.getInstance().getHost("personal_host"));
        setting.setFunctionId("extUserInfo");
        setting.putJsonParam("functionIds", array);
        setting.putJsonParam("sourceLevel", sourceLevel);
        setting.setEffect(0);
        setting.setListener(new ExtUserInfoListener(this, callback));
        httpGroup.add(setting);
    }

    /**
     * The builder is not checked here: a null builder throws, and an empty one still sends an
     * empty functionIds array.
     */
    public void queryUserAccountInfo(FunctionIdBuilder fnIdBuilder, UserAccountCallback callback, int sourceLevel) {

        HttpSetting setting = new HttpSetting();
        setting.setHost(HostConfig.getInstance().getHost("personal_host"));
        setting.setFunctionId("userAccountInfo");
        setting.putJsonParam("functionIds", fnIdBuilder.toJsonArray());
        setting.putJsonParam("sourceLevel", sourceLevel);
        setting.setEffect(0);
        setting.setListener(new UserAccountInfoListener(this, callback));

        if (httpGroupUtil == null) {
            httpGroupUtil = new HttpGroupUtil();
        }

        httpGroupUtil.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * Sends no parameters and takes the host from Configuration rather than HostConfig, with user
     * notification turned off.
     */
    public void querySwitchConfig(BrowseHistorySwitchesCallback callback) {

        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("switchConfig");
        setting.setNotifyUser(false);
        setting.setHost(Configuration.getPersonalHost());
        setting.setEffect(1);
        setting.setListener(new BrowseHistorySwitchesListener(this, callback));

        if (httpGroupUtil == null) {
            httpGroupUtil = new HttpGroupUtil();
        }

        httpGroupUtil.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * Accumulates non-empty function ids in insertion order, keeping duplicates. Each method
     * returns the builder so calls can be chained.
     */
    public static class FunctionIdBuilder {

        private ArrayList<String> functionIds = new ArrayList<>();

        public FunctionIdBuilder addFunctionId(String fnId) {

            if (!TextUtils.isEmpty(fnId)) {
                functionIds.add(fnId);
            }

            return this;
        }

        public FunctionIdBuilder clear() {
            functionIds.clear();
            return this;
        }

        /**
         * Builds a new JSONArray from the current ids on each call; an empty builder gives an
         * empty array.
         */
        public JSONArray toJsonArray() {
            return new JSONArray(functionIds);
        }
    }

    public interface UserAccountCallback {
        void onResult(UserAccountInfoResponse response);
    }

    public interface ExtUserInfoCallback {
        void onResult(ExtUserInfoResponse response);
        void onError();
    }

    public interface BrowseHistorySwitchesCallback {
        void onResult(BrowseHistorySwitches response);
    }
}

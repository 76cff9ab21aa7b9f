/*
 * Caches the current user in static fields and tells a one-shot LoginListener whether that user
 * may proceed. judgeUserType stores the listener, then either answers from the cached user or
 * calls requestUserInfo. requestUserInfo posts an asynchronous HTTP request whose response fills
 * the cache and calls sendCallBack. A not-logged-in response starts login and repeats the request
 * once login finishes. sendCallBack clears the listener, so each registered listener is called at
 * most once.
 */
package com.jd.lib.story.user;

import com.jd.lib.story.IStoryBaseActivity;
import com.jd.lib.story.entity.ResultEntity;
import com.jd.lib.story.entity.User;
import com.jd.lib.story.util.JsonParser;
import com.jd.lib.story.util.ServiceProtocol;
import com.weltetia.common.utils.HttpGroup.HttpError;
import com.weltetia.common.utils.HttpGroup.HttpResponse;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.common.utils.HttpGroup.HttpSettingParams;
import com.weltetia.common.utils.HttpGroup.OnCommonListener;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.corelib.utils.Log;
import com.weltetia.common.utils.PasswordEncryptor;

import org.json.JSONObject;

/**
 * 提供用户信息
 */
public class UserHelp {
    /**
     * Only one listener is held; a newer judgeUserType call replaces a pending one, and the
     * replaced listener is never called.
     */
    private static LoginListener mLoginListener;
    /**
     * Stays null until a successful fetch; while it is null, isBlackList reports true.
     */
    static User mUserInfo;

    public interface LoginListener {
        void callBack(boolean canDo, String msg);
    }


    /**
     * With isCallBack false, the request only refreshes the cache and never notifies the listener.
     */
    public static void requestUserInfo(final IStoryBaseActivity activity,final boolean isCallBack) {
        final HttpSetting httpSetting = ServiceProtocol.getUserInfo();
        Log.i("UserHelp", "requestUserInfo() -> " + PasswordEncryptor.encrypt("123456"));
        httpSetting.setEffect(1);
        httpSetting.setNotifyUser(true);

        httpSetting.setListener(new OnCommonListener() {
            @Override
            public void onReady(HttpSettingParams httpSettingParams) {

            }

            @Override
            public final void onEnd(HttpResponse httpResponse) {
                boolean isSuccess = false;
                JSONObjectProxy response = httpResponse.getJSONObject();
                if (response != null) {
                    ResultEntity resultEntity = new ResultEntity(response);
                    JSONObject userInfoJson = JsonParser.getJSONObject(response, "userInfo");
                    // Success needs both a successful result and a userInfo object; a successful
                    // result without userInfo falls through to the checks below.
                    if (resultEntity.isSuccess() && userInfoJson != null) {
                        mUserInfo = new User();
                        mUserInfo.id = JsonParser.getString(userInfoJson,"userId");
                        mUserInfo.userType = JsonParser.getString(userInfoJson, "userType");
                        mUserInfo.noteInfo = JsonParser.getString(userInfoJson, "noteInfo");

                        isSuccess = true;
                    } else if (resultEntity.isNoLogin()) {
                        // The listener is still stored during login, so the repeated request can
                        // answer it later.
                        activity.startLogin(new Runnable() {
                            @Override
                            public void run() {
                                requestUserInfo(activity,isCallBack);
                            }
                        }, null);
                    } else {
                        if (isCallBack)
                            sendCallBack(false,"网络在开小差，检查后再试吧");
                    }
                } else {
                    if (isCallBack)
                        sendCallBack(false,"网络在开小差，检查后再试吧");
                }

                // A successful fetch notifies success only when the user is not blacklisted;
                // otherwise it notifies failure.
                if (isCallBack&&isSuccess)
                    sendCallBack(!isBlackList(), mUserInfo.noteInfo);
            }

            @Override
            public final void onError(HttpError httpError) {
                // A network error fails the pending listener only when this request was asked to
                // call back.
                if (isCallBack)
                    sendCallBack(false,"网络在开小差，检查后再试吧");
            }
        });
        HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * The listener is cleared after it is called, so later calls do nothing until judgeUserType
     * registers a new one.
     */
    public static void sendCallBack(boolean isSuccess, String msg) {
        if (mLoginListener != null) {
            mLoginListener.callBack(isSuccess, msg);
            mLoginListener = null;
        }
    }

    /**
     * With a cached user, this answers at once and synchronously; otherwise the answer comes from
     * the HTTP callback.
     */
    public static void judgeUserType(IStoryBaseActivity acticity, LoginListener loginListener) {
        mLoginListener = loginListener;

        if (mUserInfo == null) {
            requestUserInfo(acticity,true);
        } else {
            sendCallBack(!isBlackList(), mUserInfo.noteInfo);
        }
    }

    public static boolean isBlackList() {
        // Returns true when no user is cached or when the user type is anything other than "1".
        return mUserInfo == null || !mUserInfo.userType.equals("1");
    }

    public static User getUserInfo() {
        return mUserInfo;
    }
}

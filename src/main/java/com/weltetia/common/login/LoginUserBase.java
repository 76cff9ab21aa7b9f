/*
 * Holds the app's login state in static fields: a state code where 1 means logged in, the user
 * info JSON, and a flag for whether the server cart was synced since the last state change. init
 * restores state from cookies and user info saved by SafetyManager, saveInfoAfterLogin builds and
 * saves both after the login SDK succeeds, and logoutOnlineInfo clears them. Getters read the JSON
 * only while the state is non-zero and return an empty string otherwise. Password login is handed
 * to the WJLogin helper, whose result reaches the caller through LoginCallbackWrapper.
 */
package com.weltetia.common.login;

import android.content.Intent;
import android.text.TextUtils;

import com.zaltaro.apifactory.JMA;
import com.weltetia.common.BaseFrameUtil;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.PushMessageUtils;
import com.weltetia.common.utils.UserUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.constant.Constants;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpGroupAdapter;

import java.io.UnsupportedEncodingException;

import jd.wjlogin_sdk.common.listener.OnLoginCallback;
import jd.wjlogin_sdk.model.PicDataInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录基类
 */
public abstract class LoginUserBase {
    public final static String CERTKEY = "cert";
    /**
     * Assigned only in setUserState and setUserStateOff; init and saveInfoAfterLogin set it to 1
     * once cookies are in place.
     */
    private static int UserState = 0;
    /**
     * May hold the cert key, which getLoginUserInfo strips from its copy; setUserStateOff leaves
     * it in place.
     */
    private static JSONObject jbUserInfo;

    private static boolean isAlreadySyncCart = false;
    private final static String TAG = LoginUserBase.class.getSimpleName();

    /**
     * 是否自动重试登录
     */
    public static boolean isAutoRetryLogin = true;

    /**
     * 有网络时同 executeLoginRunnable：已登录直接执行，否则先去登录；无网络时不跳转
     */
    public static void executeLoginRunnableForCheckNetwork(IMyActivity activity, Runnable runnable) {
        // Without a network nothing happens: the login screen is not opened and the runnable is
        // not run, even when the user is already logged in.
        if (com.weltetia.jdsdk.utils.NetUtils.isNetworkAvailable()) {
            LoginUserHelper.getInstance().executeLoginRunnable(activity, runnable);
        }
    }

    /**
     * 判断是否已经登录
     */
    public static boolean hasLogin() {
        // Only state 1 counts here, while the getters below accept any non-zero state.
        return UserState == 1;
    }

    /**
     * 用户登录状态设置
     *
     * @param state 登录状态码
     */
    public static void setUserState(int state) {
        UserState = state;
        // Every state change clears the cart-sync flag, so the server cart counts as unsynced
        // after each login.
        setAlreadySyncCart(false);
    }

    /**
     * 将用户登录状态标识设置为未登录
     *
     * @param flag 是否清除保存的cookie并解绑消息中心用户
     */
    public static void setUserStateOff(boolean flag) {
        setAlreadySyncCart(false);
        UserState = 0;
        // true also drops the saved cookies and unbinds the push user; false only resets the
        // in-memory state and cart flag.
        if (flag) {
            SafetyManager.saveCookies(null);
            // 清除消息中心用户Pin
            PushMessageUtils.unBindUser();
        }
    }

    /**
     * 登录成功后设置用户个人信息
     *
     * @param jbUser 个人信息
     */
    public static void setUserInfo(JSONObject jbUser) {
        LoginUserBase.jbUserInfo = jbUser;
        // A null clears the in-memory info but leaves what SafetyManager already saved.
        if (jbUser != null) {
            SafetyManager.saveUserInfo(jbUser.toString());
        }
    }

    /**
     * 获取用户登录信息（不含证书信息）
     */
    public static JSONObject getLoginUserInfo() {
        JSONObject json = null;
        if (jbUserInfo != null) {
            try {
                // Copies through a string round trip so removing the cert does not touch the held
                // object; if parsing fails, null is returned.
                json = new JSONObject(jbUserInfo.toString());
                json.remove(CERTKEY);
            } catch (Exception e) {
                if (Log.D)
                    e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * (用户登录时有效)获取登录用户名(pin)
     */
    public static String getLoginUserName() {
        // Example: logged in with {"pin":"abc"} returns "abc"; after setUserStateOff it returns ""
        // even though the JSON is still held.
        if (UserState != 0 && jbUserInfo != null)
            return jbUserInfo.optString("pin");
        else
            return "";
    }

    /**
     * (用户登录时有效)登录用户的加密 id（enString），故事里用它认出自己发的故事
     */
    public static String getEnString() {
        if (UserState != 0 && jbUserInfo != null)
            return jbUserInfo.optString("enString");
        else
            return "";
    }

    /**
     * 获取用户Pin，有登录信息获取登录信息，无则从WJLoginHelper获取
     */
    public static String getUserPin() {
        String pin = "";
        // Logged out yields "". Logged in, the JSON pin is used, else the login helper's pin, and
        // a null or empty helper pin becomes "", so the result is never null.
        if (UserState != 0) {
            if (jbUserInfo != null) {
                pin = jbUserInfo.optString("pin", "");
            }
            if (TextUtils.isEmpty(pin)) {
                pin = UserUtil.getWJLoginHelper().getPin();
                if (TextUtils.isEmpty(pin)) {
                    pin = "";
                }
            }
        }
        return pin;
    }

    /**
     * (用户登录时有效)获取登录用户登录名
     */
    public static String getLoginName() {
        if (UserState != 0 && jbUserInfo != null)
            return jbUserInfo.optString(LOGIN_NAME);
        else
            return "";
    }

    /**
     * (用户登录时有效)获取登录用户证书信息
     */
    public static String getLoginUserCert() {
        // saveInfoAfterLogin stores the cert as an empty string, so after that path this returns
        // "".
        if (UserState != 0 && jbUserInfo != null)
            return jbUserInfo.optString(CERTKEY);
        else
            return "";
    }


    /**
     * 标记用户登录之后是否已同步服务器购物车
     */
    public static boolean isAlreadySyncCart() {
        return isAlreadySyncCart;
    }

    /**
     * 设置是否已同步了服务器购物车
     *
     * @param isAlreadySyncCart true: 标示登录之后已经同步了服务器购物车
     *                          false：标示登录之后未同步服务器购物车
     */
    public static void setAlreadySyncCart(boolean isAlreadySyncCart) {
        LoginUserBase.isAlreadySyncCart = isAlreadySyncCart;
    }

    /**
     * 用户登录
     *
     * @param activity
     * @param username                用户登录名
     * @param password                用户密码
     * @param isRemember              是否保存登录名
     * @param isRememberPwd           是否保存密码
     * @param onLoginListener         登录监听
     * @param isRememberChannelStatus
     */
    public static void login(
            IMyActivity activity,
            String username,
            String password,
            boolean isRemember,
            boolean isRememberPwd,
            OnLoginCallback onLoginListener,
            boolean isRememberChannelStatus) {
        // Delegates with no click-verification data.
        login(activity, username, password, null, isRemember, isRememberPwd, onLoginListener,
                isRememberChannelStatus);
    }

    /**
     * 用户登录
     *
     * @param activity
     * @param username                用户登录名
     * @param password                用户密码
     * @param picDataInfo             点触验证实体类
     * @param isRemember              是否保存登录名
     * @param isRememberPwd           是否保存密码
     * @param onLoginListener         登录监听
     * @param isRememberChannelStatus
     */
    public static void login(
            IMyActivity activity,
            String username,
            String password,
            final PicDataInfo picDataInfo,
            boolean isRemember,
            boolean isRememberPwd,
            OnLoginCallback onLoginListener,
            boolean isRememberChannelStatus) {
        // Manual login switches off automatic retry, then sends the request as LOGIN_TYPE_MANUAL.
        isAutoRetryLogin = false;
        loginRequest(activity, username, password, picDataInfo, isRemember, isRememberPwd, onLoginListener,
                true, LOGIN_TYPE_MANUAL, isRememberChannelStatus);
    }

    /**
     * 发送请求登录请求
     *
     * @param activity                IMyActivity
     * @param username                登录名
     * @param password                密码
     * @param picDataInfo             点触验证
     * @param isRemember              是否记住用户名
     * @param isRememberPwd           是否记住密码
     * @param onLoginListener         登录监听
     * @param isHunts
     * @param loginType               登录类型
     * @param isRememberChannelStatus
     */
    public static void loginRequest(
            final IMyActivity activity,
            final String username,
            final String password,
            final PicDataInfo picDataInfo,
            final boolean isRemember,
            final boolean isRememberPwd,
            OnLoginCallback onLoginListener,
            boolean isHunts,
            int loginType,
            boolean isRememberChannelStatus) {

        // A missing activity or an empty name or password ends the call silently, without invoking
        // the callback.
        if (activity == null || TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            return;
        }

        if (Log.D)
            Log.d(TAG, " loginRequest() send login request --> userName " + username);

        // The SDK result reaches onLoginListener through LoginCallbackWrapper, which is also given
        // the activity.
        UserUtil.getWJLoginHelper().JDLoginWithPassword(username, password, picDataInfo, isRememberChannelStatus, new LoginCallbackWrapper(activity, onLoginListener));
    }

    public static final String LOGIN_NAME = "loginName";


    public static final short LOGIN_TYPE_AUTO = 2;
    public static final short LOGIN_TYPE_MANUAL = 1;

    /**
     * 登录回调监听
     */
    public static interface LoginListener {
        public void onLoginDone();
    }

    /**
     * 清除记住的信息
     * @param isUsername 是否清除记住的用户名
     * @param isPassword 是否清除记住的密码
     * @param isRemember 是否清除记住的状态
     */
    public static void clearRemember(boolean isUsername, boolean isPassword, boolean isRemember) {
        // Each flag clears its item independently, so any mix can be removed.
        if (isUsername)
            SafetyManager.removeUsername();

        if (isPassword)
            SafetyManager.removePassword();

        if (isRemember)
            SafetyManager.removeRemember();
    }

    /**
     * 登录回调，界面恢复时根据结果决定下一步操作
     *
     * @param activity
     * @param runnable
     */
    public static void loginCallback(IMyActivity activity, Runnable runnable) {
        // Nothing runs now; the listener is attached to the activity and acts when it resumes.
        activity.addResumeListener(new LoginResumeListener(activity, runnable));
    }

    /**
     * 注销在线信息
     * 清除用户登录信息、登录标志、订单信息、本地购物车及登录缓存数据
     */
    public static void logoutOnlineInfo() {
        // Ends with state 0, no saved cookies, no "login" preference, order info and local cart
        // cleared, current-activity user data cleaned and the login helper's online state cleared.
        if (Log.D)
            Log.d(TAG, "logoutOnlineInfo Called");

        // 清除用户登录信息
        LoginUserBase.setUserStateOff(true);

        // 清除用户登录标志
        CommonUtil.getJdSharedPreferences().edit().remove("login").commit();
        // 清除订单信息
        Constants.clearOrderInfo();

        ShoppingBaseController.clearLocalCart();

        // Clean-up uses whichever activity BaseFrameUtil reports as current.
        UserUtil.cleanData(BaseFrameUtil.getInstance().getCurrentMyActivity());

        //wjloginhelper
        UserUtil.getWJLoginHelper().clearLocalOnlineState();
    }

    public static void init() {
        try {
            String cookies = SafetyManager.getCookies();
            String userInfo = SafetyManager.getUserInfo();

            if (!TextUtils.isEmpty(cookies) && !TextUtils.isEmpty(userInfo)) { // 保存过cookie和用户信息，视为已经登录
                // Both cookies and user info must be non-empty; cookies go to both HTTP layers
                // before the state becomes 1.
                jbUserInfo = new JSONObject(userInfo);
                HttpGroup.setCookies(cookies);
                HttpGroupAdapter.setCookies(cookies);
                setUserState(1);
            }

        } catch (Exception e) {
            // Any failure, such as saved user info that is not valid JSON, leaves the state
            // unchanged and is only printed when error logging is on.
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 登录成功后的用户信息保存
     */
    public static void saveInfoAfterLogin(IMyActivity activity) {
        try {
            //获取当前账号登录后的pin、a2等信息
            String a2 = UserUtil.getWJLoginHelper().getA2();
            // The helper's pin and a2 plus the device fingerprint feed the cookie below; an empty
            // pin or a2 returns before anything is saved.
            String pin = UserUtil.getWJLoginHelper().getPin();
            String fingerPrint = JMA.getSoftFingerprint(JdSdk.getInstance().getApplication());
            //有效性校验
            if (TextUtils.isEmpty(pin) || TextUtils.isEmpty(a2)) {
                return;
            }
            //封装用户信息
            JSONObject obj = new JSONObject();
            // The login name is added only when the helper reports an account; the cert is stored
            // empty.
            if (!TextUtils.isEmpty(UserUtil.getWJLoginHelper().getUserAccount())) {
                obj.put(LoginUserBase.LOGIN_NAME, UserUtil.getWJLoginHelper().getUserAccount());
            }
            obj.put("pin", pin);
            obj.put(LoginUserBase.CERTKEY, "");
            //保存用户信息
            LoginUserBase.setUserInfo(obj);
            //拼接并保存cookie
            String cookie = SafetyManager.jointCookie(pin, a2, fingerPrint);
            // The joined cookie is saved for init to restore and set on both HTTP layers for
            // current requests.
            SafetyManager.saveCookies(cookie);
            HttpGroup.setCookies(cookie);
            HttpGroupAdapter.setCookies(cookie);
            // Setting state 1 also clears the cart-sync flag; the preference, the login broadcast
            // and the push sync follow in that order.
            LoginUserBase.setUserState(1);
            //修改SP中的用户状态
            activity.putBooleanToPreference("login", true);
            JdSdk.getInstance().getApplication().sendBroadcast(new Intent("com.weltetia.action.user.login.in"));
            //登录成功，同步推送信息
            PushMessageUtils.messageCenterNeedCallByLogin();
        } catch (JSONException e) {
            // A JSON or encoding failure is logged and every step after the failing call is
            // skipped.
            if (Log.E) {
                Log.e(TAG, "saveInfoAfterLogin error: " + e.getMessage());
            }
        } catch (UnsupportedEncodingException e) {
            if (Log.E) {
                Log.e(TAG, "saveInfoAfterLogin error: " + e.getMessage());
            }
        }
    }
}

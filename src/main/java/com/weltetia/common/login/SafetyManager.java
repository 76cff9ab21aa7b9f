package com.weltetia.common.login;

import android.content.SharedPreferences;

import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.JniUtils;
import com.weltetia.corelib.utils.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 登录安全信息管理：保存登录cookie、用户信息及记住的用户名/密码（保存在应用的SharedPreferences中）
 */
public class SafetyManager {
    private static final String KEY_COOKIES = "safety_cookies";
    private static final String KEY_USER_INFO = "safety_user_info";
    private static final String KEY_USERNAME = "safety_username";
    private static final String KEY_PASSWORD = "safety_password";
    private static final String KEY_REMEMBER = "safety_remember";
    private static final String KEY_ENCRYPT = "safety_encrypt_key";

    /**
     * 保存cookie，传null时清除
     */
    public static void saveCookies(String cookies) {
        save(KEY_COOKIES, cookies);
    }

    public static String getCookies() {
        return CommonUtil.getStringFromPreference(KEY_COOKIES, null);
    }

    /**
     * 保存用户信息（JSON文本），传null时清除
     */
    public static void saveUserInfo(String userInfo) {
        save(KEY_USER_INFO, userInfo);
    }

    public static String getUserInfo() {
        return CommonUtil.getStringFromPreference(KEY_USER_INFO, null);
    }

    /**
     * 拼接登录cookie，例如 "pin=ab%40c; wskey=XYZ; whwswswws=FP"（pin经URL编码，指纹为空时不拼接）
     */
    public static String jointCookie(String pin, String a2, String fingerPrint) throws UnsupportedEncodingException {
        StringBuilder cookie = new StringBuilder();
        cookie.append("pin=").append(URLEncoder.encode(pin, "UTF-8"));
        cookie.append("; wskey=").append(a2);
        if (fingerPrint != null && fingerPrint.length() > 0) {
            cookie.append("; whwswswws=").append(fingerPrint);
        }
        return cookie.toString();
    }

    /**
     * 记住用户名，传null时清除
     */
    public static void saveSafety(String username) {
        save(KEY_USERNAME, username);
    }

    public static String getUserName() {
        return CommonUtil.getStringFromPreference(KEY_USERNAME, null);
    }

    public static String getPassword() {
        return CommonUtil.getStringFromPreference(KEY_PASSWORD, null);
    }

    public static void removeUsername() {
        save(KEY_USERNAME, null);
    }

    public static void removePassword() {
        save(KEY_PASSWORD, null);
    }

    public static void removeRemember() {
        save(KEY_REMEMBER, null);
    }

    /**
     * 初始化本地加密密钥：so库已加载且还没有密钥时，由native生成并保存
     */
    public static void initEncryptKey() {
        if (!JniUtils.isLoaded || getEncryptKey() != null) {
            return;
        }
        try {
            save(KEY_ENCRYPT, JniUtils.eMK());
        } catch (Throwable e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 兼容旧版本：旧版本没有保存加密密钥，升级后补上
     */
    public static void compatibleOldVersion() {
        initEncryptKey();
    }

    static String getEncryptKey() {
        return CommonUtil.getStringFromPreference(KEY_ENCRYPT, null);
    }

    private static void save(String key, String value) {
        SharedPreferences.Editor editor = CommonUtil.getJdSharedPreferences().edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        editor.commit();
    }
}

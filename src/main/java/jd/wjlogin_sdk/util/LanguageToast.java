/*
 * Maps service reply codes to the messages shown to the user, using a static SparseArray that is
 * filled once when the class loads.
 */
package jd.wjlogin_sdk.util;

import android.util.SparseArray;

/**
 * The messages the sign-in service shows, by reply code.
 */
public final class LanguageToast {
    private static final SparseArray<String> TOASTS = new SparseArray<String>();

    static {
        TOASTS.put(-102, "网络请求失败，请稍后重试");
        TOASTS.put(6, "账户名与密码不匹配，请重新输入");
        TOASTS.put(7, "验证码错误，请重新输入");
        TOASTS.put(8, "账户不存在");
        TOASTS.put(11, "短信验证码错误或已过期");
        TOASTS.put(12, "手机号格式错误");
        TOASTS.put(22, "该手机号已注册");
        TOASTS.put(14, "请先验证手机号");
        TOASTS.put(54, "请先登录");
        TOASTS.put(55, "二维码已失效，请重新扫描");
        TOASTS.put(35, "该账号尚未绑定京东账号");
        TOASTS.put(40, "暂不支持在此注册");
        TOASTS.put(41, "未开启刷脸登录");
    }

    private LanguageToast() {
    }

    /**
     * A code with no entry, such as 99, gets the message stored under -102 instead of null, and
     * that entry is always present.
     */
    public static String getToast(int code) {
        String toast = TOASTS.get(code);
        return toast != null ? toast : TOASTS.get(-102);
    }
}

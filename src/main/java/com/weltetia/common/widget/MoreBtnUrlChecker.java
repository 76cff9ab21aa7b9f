/*
 * Decides by URL host and path only, ignoring any query. The "pay." prefix is matched in any
 * letter case, the login path must match exactly, and a null or empty URL never hides the button.
 */
package com.weltetia.common.widget;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 不显示“更多”按钮的M页：收银台（pay.域名）和登录页，菜单会把用户带离正在进行的流程
 */
public class MoreBtnUrlChecker {

    public static boolean isHideMoreBtnUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host != null && host.toLowerCase().startsWith("pay.")) {
            return true;
        }
        return "/user/login.action".equals(uri.getPath());
    }
}

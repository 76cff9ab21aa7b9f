/*
 * Starts a QQ authorization with the "all" scope from a fragment, calling Tencent.createInstance
 * with the application context on each login.
 */
package com.weltetia.common.utils;

import android.support.v4.app.Fragment;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.weltetia.jdsdk.JdSdk;

/**
 * QQ 登录：用应用的 QQ app id 发起授权，结果交给 listener（登录页在 onActivityResult 里转交）。
 */
public class QQLoginUtil {

    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    public static void login(Fragment fragment, IUiListener listener) {
        Tencent tencent = Tencent.createInstance(QQ_APP_ID, JdSdk.getInstance().getApplication().getApplicationContext());
        tencent.login(fragment, "all", listener);
    }
}

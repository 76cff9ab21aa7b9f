/*
 * Lazily builds one shared login client description that carries the app's id and passes it, with
 * the application context, to the login SDK factory. On sign-out it drops the request layer's
 * cookies and, when an activity is given, queues a task on that activity to clear the web cookies.
 */
package com.weltetia.common.utils;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.JdSdk;

import jd.wjlogin_sdk.common.WJLoginFactory;
import jd.wjlogin_sdk.common.WJLoginHelper;
import jd.wjlogin_sdk.model.ClientInfo;

/**
 * 登录 SDK 的入口与登出时的本地数据清理
 */
public class UserUtil {

    /** 登录 SDK 分配给本应用的编号 */
    private static final short APP_ID = 100;

    private static ClientInfo clientInfo;

    /**
     * Synchronized so that concurrent first calls build a single ClientInfo; every later call
     * returns that same instance.
     */
    public static synchronized ClientInfo getClientInfo() {
        if (clientInfo == null) {
            clientInfo = new ClientInfo();
            clientInfo.setDwAppID(APP_ID);
        }
        return clientInfo;
    }

    public static WJLoginHelper getWJLoginHelper() {
        return WJLoginFactory.createInstance(JdSdk.getInstance().getApplication(), getClientInfo());
    }

    /**
     * 登出后清掉请求层保存的 cookie 与 WebView 的 cookie
     */
    public static void cleanData(IMyActivity myActivity) {
        com.weltetia.jdsdk.network.toolbox.HttpGroup.setCookies(null);
        if (myActivity != null) {
            myActivity.post(new ClearCookiesTask(myActivity));
        }
    }
}

/*
 * A lazily created singleton whose onLogout signs the user out of the chat service. Callers reach
 * it through getInstance and pass a Context on each logout.
 */
package com.weltetia.app.mall.account;

import android.content.Context;

import com.weltetia.app.mall.im.ImManager;

/**
 * 退出登录后需要一起退出的服务
 */
public class LogoutManager {

    private static volatile LogoutManager instance;

    private LogoutManager() {
    }

    public static synchronized LogoutManager getInstance() {
        if (instance == null) {
            instance = new LogoutManager();
        }
        return instance;
    }

    /**
     * The chat service signs out with the user.
     */
    public void onLogout(Context context) {
        ImManager.getInstance().logoutIMService(context);
    }
}

/*
 * Reads five runtime switches, makes two of them depend on device checks, and posts the results
 * through the fragment's handler, so updateLoginOptions runs on that handler's thread.
 */
package com.weltetia.app.mall.login;

import com.weltetia.common.runTimeConfig.ConfigUtil;

/**
 * Loads the third-party login channel configuration.
 */
class ConfigLoadTask implements Runnable {
    final LoginFragment activity;

    ConfigLoadTask(LoginFragment activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean isQQInstalled = activity.isQqInstalled();

        boolean qqLogin = ConfigUtil.get(1);
        boolean weixinLogin = ConfigUtil.get(2);
        // Here and on the next line a switch counts only if its device check also passes: for
        // example, switch 4 on with QQ not installed yields false for the fourth flag.
        boolean multiSourceLogin = ConfigUtil.get(3) && activity.isWxSupported();
        boolean oneTouchLogin = ConfigUtil.get(4) && isQQInstalled;
        boolean registLogin = ConfigUtil.get(5);

        activity.handler.post(new ConfigApplyTask(this,
                qqLogin, weixinLogin, multiSourceLogin, oneTouchLogin, registLogin));
    }
}

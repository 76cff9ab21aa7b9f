/*
 * Runnable that prepares the fragment before the home page loads. It fetches the shared data
 * loader if none is set and takes its HTTP group. It then starts the login state, runs the
 * auto-login with the module id from the launch intent and records the user name. The loader has
 * to be assigned before its HTTP group is read.
 */
package com.weltetia.app.mall.home;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;

class HomeFragmentInitTask implements Runnable {
    final /* synthetic */ JDHomeFragment fragment;

    HomeFragmentInitTask(JDHomeFragment jDHomeFragment) {
        this.fragment = jDHomeFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.fragment.needRemoveviewOnStop = false;
        if (this.fragment.homeDataLoader == null) {
            this.fragment.homeDataLoader = HomeDataLoader.getInstance(this.fragment.thisActivity);
        }
        // A missing moduleId extra yields -1, and that value is passed on to the auto-login.
        int intExtra = this.fragment.thisActivity.getIntent().getIntExtra("moduleId", -1);
        // Clears the static acceptance flag only when the configuration asks for the tip and the
        // tip has not been recorded in preferences yet.
        if (Configuration.getBooleanProperty("beforeInitTip") && !CommonUtil.getJdSharedPreferences().getBoolean("hasInitTip", false)) {
            JDHomeFragment.initTipAccepted = false;
        }
        this.fragment.mHttpGroupWithNPS = this.fragment.homeDataLoader.getHttpGroupWithNPS();
        try {
            // A failure during login setup is caught and printed only when error logging is on, so
            // the auto-login below still runs.
            LoginUserBase.init();
        } catch (Throwable th) {
            if (Log.E) {
                th.printStackTrace();
            }
        }
        LoginUser.getInstance().homeAutoLogin(this.fragment.thisActivity, this.fragment, intExtra);
        // Keeps a user name that is already set and reads it from the login state only when the
        // field is null.
        if (this.fragment.loginUserName == null) {
            this.fragment.loginUserName = LoginUserBase.getLoginUserName();
        }
    }
}

/*
 * Hands a DongDongLaunchRunnable to LoginUser.executeLoginRunnable with the stored activity. When
 * and whether chat opens from the stored bundle is left to that login helper.
 */
package com.weltetia.app.mall.im;

import android.os.Bundle;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.BaseActivity;

/**
 * Runnable for waiting user to log in
 */
final class LoginWaitRunnable  implements Runnable {

    final BaseActivity activity;
    final Bundle bundle;

    LoginWaitRunnable(BaseActivity activity, Bundle bundle) {
      this.activity = activity;
      this.bundle = bundle;
    }

    @Override
    public final void run() {
      DongDongLaunchRunnable runnable = new DongDongLaunchRunnable(this);
      LoginUser.getInstance().executeLoginRunnable(activity, runnable);
    }
  }

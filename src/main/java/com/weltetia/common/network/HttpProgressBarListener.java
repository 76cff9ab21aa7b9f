/*
 * Setting handler that, for requests asking for a progress effect, installs a CaptchaPostRunnable
 * bound to the group's activity as the request listener.
 */
package com.weltetia.common.network;

import android.app.Activity;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.network.toolbox.HttpGroupSetting;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.network.utils.HttpSettingHandler;

public class HttpProgressBarListener implements HttpSettingHandler {

  @Override
  public void handleSetting(HttpGroupSetting httpGroupSetting, HttpSetting httpSetting) {
    if (httpGroupSetting != null) {
      IMyActivity mact = null;
      Activity activity = httpGroupSetting.getMyActivity();
      if(activity instanceof IMyActivity)
          mact = (IMyActivity) activity;
      // Only effect 1 with effect state 0 qualifies, and only when the activity implements
      // IMyActivity. Otherwise the request's listener is left unchanged.
      if (1 == httpSetting.getEffect() && httpSetting.getEffectState() == 0 && mact != null) {
        CaptchaPostRunnable runnable  = new CaptchaPostRunnable(httpSetting,mact);
        // The group's root layout is used only when the runnable has none of its own.
        if (runnable.getProgressBarRootLayout()==null) {
          runnable.setProgressBarRootLayout(httpGroupSetting.getProgressBarRootLayout());
        }
        httpSetting.setListener(runnable);
      }
    }
  }

}

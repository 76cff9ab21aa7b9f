/*
 * Reports launch events, then marks a first launch when the preference keyed by
 * BaseFrameUtil.getPreName() is not yet true. It continues the chain in every case. MainActivity
 * writes that preference as true when it opens home, so isFirstLaunch is set only until a launch
 * reaches home.
 */
package com.weltetia.app.mall.main;

import android.app.Activity;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.BaseFrameUtil;
import com.weltetia.common.utils.ActivityTransitionUtil;
import com.weltetia.common.utils.CpaUtils;
import com.weltetia.common.utils.JmaReportUtil;
import com.weltetia.common.utils.GlobalState;
import com.weltetia.jdsdk.utils.SDKUtils;

class PrivacyAgreementStep extends StartupStep {
  private final String agreementDate = "2016-11-13 00:00:00";
  private boolean agreed;

  public PrivacyAgreementStep(Activity activity, StartupStep nextStep) {
    super(activity, nextStep);
    agreed = false;
  }

  @Override
  public void check() {

    CpaUtils.registerCpaAppLaunch();
    JmaReportUtil.reportFireEyeFirst();
    if (!needsAgreement()) {
      proceedWithTransition(false);
    } else {
      GlobalState.isFirstLaunch = true;
      proceedWithTransition(false);
    }
  }

  private boolean needsAgreement() {
    return !CommonUtil.getBooleanFromPreference(BaseFrameUtil.getPreName(), false);
  }

  private void proceedWithTransition(boolean animate) {
    // Both calls in check pass false, so this step never applies the slide transition.
    if (SDKUtils.isSDKVersionMoreThan16() && animate) {
      ActivityTransitionUtil.overrideActivityTransition(mActivity,
              R.anim.push_left_in,
              R.anim.push_left_out);
    }
    proceedToNext();
  }
}

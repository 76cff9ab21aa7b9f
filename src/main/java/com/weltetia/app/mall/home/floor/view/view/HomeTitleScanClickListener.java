/*
 * Opens the scan capture screen from the home title bar when the device has camera hardware. It
 * reports "Home_Scan" on every click, whether or not the capture screen opened.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkScanHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class HomeTitleScanClickListener implements View.OnClickListener {
  final HomeTitle homeTitle;

  HomeTitleScanClickListener(HomeTitle homeTitle) {
    this.homeTitle = homeTitle;
  }

  @Override
  public final void onClick(View v) {
    if (homeTitle.checkCameraHardware(homeTitle.thisActivity.getApplicationContext())) {
      DeepLinkScanHelper.startCaptureActivity(homeTitle.thisActivity, null);
    }
    JDMtaUtils.sendCommonData(homeTitle.thisActivity.getBaseContext(), "Home_Scan", "", "",
        homeTitle.thisActivity.getBaseContext(), "", this.getClass(), "", "Home_Main");

  }
}

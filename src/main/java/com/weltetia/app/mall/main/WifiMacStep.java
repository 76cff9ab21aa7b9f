/*
 * Blocks startup when the "mustUseWifiMac" configuration is on and neither a saved "uuid" nor a
 * Wi-Fi MAC address is available. In that case it shows a dialog whose only button exits the app.
 * In every other case it hands straight on to the next step.
 */
package com.weltetia.app.mall.main;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;

class WifiMacStep extends StartupStep {
  private boolean promptShown;

  public WifiMacStep(Activity activity, StartupStep nextStep) {
    super(activity, nextStep);
    promptShown = false;
  }

  @Override
  public void check() {
    if (Configuration.getBooleanProperty("mustUseWifiMac")
        && TextUtils.isEmpty(CommonUtil.getStringFromPreference("uuid", ""))
        && TextUtils.isEmpty(getWifiMacAddress(mActivity))) {
      // promptShown keeps repeated resumes from stacking dialogs; after the first one, a
      // still-failing check does nothing, while a passing check moves on.
      if (!promptShown) {
        promptShown = true;
        showWifiPrompt(mActivity);
      }
    } else {
      proceedToNext();
    }
  }

  private String getWifiMacAddress(Context context) {
    String macAddress = null;
    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    if (wifiManager != null) {
      try {
        // An exception is logged and leaves null, which TextUtils.isEmpty treats as no address.
        macAddress = wifiManager.getConnectionInfo().getMacAddress();
      } catch (Exception e) {
        if (Log.E) {
          e.printStackTrace();
        }
      }
    }
    return macAddress;
  }

  private void showWifiPrompt(Activity context) {
    dialog = new WifiMacDialog(this);
    dialog.setCanBack(false);
    dialog.setMessage("示例商城需要您的MAC地址信息，请打开WLAN后再次使用。");
    dialog.setNeutralButton("确定");
    dialog.setCanceledOnTouchOutside(false);
    dialog.init(context);
    dialog.show();
  }
}

/*
 * Handles the cancel button of the upgrade install dialog. It first records an analytics click,
 * whose event name depends on automatic or manual upgrade and, for automatic, on Wi-Fi or mobile
 * data. It then reports the failure and stores the current time as the install prompt date.
 * Upgrade code 302 makes cancelling exit the app; any other code just dismisses the dialog and
 * finishes the activity.
 */
package com.weltetia.app.mall;

import android.view.View;

import com.weltetia.app.mall.utils.ApplicationUpgradeHelper;
import com.weltetia.common.BaseFrameUtil;
import com.weltetia.common.OrderListNavigator;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.NetUtils;

/**
 * 取消安装按钮的监听器
 */
class InstallCancelListener implements View.OnClickListener {
    final InstallApkActivity installActivity;

    InstallCancelListener(InstallApkActivity installActivity) {
        this.installActivity = installActivity;
    }

    @Override
    public void onClick(View v) {
        if (installActivity.isAutoUpgrade) {
            if (NetUtils.isWifi()) {
                JDMtaUtils.onClick(installActivity, "Auto_WifiCancel", installActivity.getThisActivity().getClass().getName());
            } else {
                JDMtaUtils.onClick(installActivity, "Auto_GPRSCancel", installActivity.getThisActivity().getClass().getName());
            }
        } else {
            JDMtaUtils.onClick(installActivity, "ManualUpgrade_SetupCancel", installActivity.getThisActivity().getClass().getName());
        }
        ApplicationUpgradeHelper.reportFailEvent("install cancel");
        CommonUtil.putLongToPreference("jd_app_install_prompt_date", System.currentTimeMillis());
        // Example: code 302 with an automatic upgrade calls only BaseFrameUtil.exit; with a manual
        // upgrade it also dismisses the dialog, finishes this activity, notifies
        // OrderListNavigator and finishes the main frame activity.
        if (installActivity.upgradeInfo.upgradeCode == 302) {
            //点击取消，退出客户端
            if (installActivity.isAutoUpgrade) {
                BaseFrameUtil.exit(installActivity);
            }
            //点击取消，关闭页面并退出客户端
            else {
                installActivity.installDialog.dismiss();
                installActivity.finish();
                OrderListNavigator.onAppExit();
                BaseFrameUtil.exit(installActivity);
                BaseFrameUtil.getInstance().getMainFrameActivity().finish();
            }
        } else {
            installActivity.installDialog.dismiss();
            installActivity.finish();
        }
    }
}

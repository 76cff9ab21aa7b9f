/*
 * Handles the two title-bar buttons: the left opens the scan screen and the right the message
 * center. Each is gated by CommonUtil's isCanClick check, and each action taken sends a click
 * report.
 */
package com.weltetia.app.mall.faxian;

import com.weltetia.app.mall.faxian.view.view.FaxianTitle;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.deeplinkhelper.DeepLinkScanHelper;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.message.PersonalMessageManager;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class TitleClickListener implements FaxianTitle.TitleListener {
    final JDFaxianFragment fragment;

    TitleClickListener(JDFaxianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLeftClick() {
        // Scanning also needs a camera, checked via checkCameraHardware.
        if (CommonUtil.getInstance().isCanClick() && JDFaxianFragment.checkCameraHardware(fragment.thisActivity.getApplicationContext())) {
            DeepLinkScanHelper.startCaptureActivity(fragment.thisActivity, null);
            JDMtaUtils.onClick(fragment.thisActivity, "Discover_Scan", this.getClass().getName());
        }
    }

    @Override
    public final void onRightClick() {
        if (CommonUtil.getInstance().isCanClick()) {
            // The badge is cleared and the message channel's read time set to now before the login
            // step, so both happen whether or not the message center then opens.
            fragment.titleBar.setRightNumber(0);
            PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName()).updateLastReadNotice("message", System.currentTimeMillis(), fragment.thisActivity.getHttpGroupWithNPSGroup());
            LoginCheckTask task = new LoginCheckTask(this);
            LoginUser.getInstance().executeLoginRunnable(fragment.thisActivity, task);
            JDMtaUtils.onClick(fragment.thisActivity, "Discover_Message", this.getClass().getName());
        }
    }
}

/*
 * Scan button click handler. It prefers the jump held in HomeTitle.mScanModel, falls back to
 * opening the capture screen, and sends a "Home_Scan" event after either choice.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkScanHelper;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class HomeTitle$5 implements View.OnClickListener {
    final HomeTitle homeTitle;

    HomeTitle$5(HomeTitle homeTitle) {
        this.homeTitle = homeTitle;
    }

    @Override
    public void onClick(View view) {
        // The model jump is used only when mScanModel, its jump and a non-empty jump.des are all
        // present; any gap sends control to the camera branch instead.
        if (this.homeTitle.mScanModel != null && this.homeTitle.mScanModel.jump != null && !TextUtils.isEmpty(this.homeTitle.mScanModel.jump.des)) {
            JumpUtil.execJump(this.homeTitle.getContext(), this.homeTitle.mScanModel.jump, 1);
        } else if ((this.homeTitle.thisActivity instanceof MyActivity) && this.homeTitle.checkCameraHardware(this.homeTitle.thisActivity.getApplicationContext())) {
            // Capture starts only from a MyActivity whose camera hardware check passes; otherwise
            // the click does nothing but send the event below.
            DeepLinkScanHelper.startCaptureActivity(this.homeTitle.thisActivity, null);
        }
        // Sent unconditionally after the branches, including when neither branch ran.
        JDMtaUtils.sendCommonData(this.homeTitle.thisActivity.getBaseContext(), "Home_Scan", "", "", this.homeTitle.thisActivity.getBaseContext(), "", getClass(), "", "Home_Main");
    }
}

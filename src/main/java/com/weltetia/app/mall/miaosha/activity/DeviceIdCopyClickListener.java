/*
 * Handles taps on the title bar's more icon. Each tap toggles the more popup and counts toward
 * titleIndex. When the count reaches ten, the device id is copied to the clipboard and
 * LogSysManager is installed. Every tap also re-arms activity.runnable on the handler 5 seconds
 * ahead.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.view.View;

import com.weltetia.common.utils.ClipboardUtil;
import com.weltetia.common.utils.LogSysManager;
import com.weltetia.common.utils.TelephoneUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

class DeviceIdCopyClickListener implements View.OnClickListener {

     final MiaoShaWithCommonTitleActivity activity;

     DeviceIdCopyClickListener(MiaoShaWithCommonTitleActivity activity) {
    	this.activity = activity;
    }

     @Override
    public void onClick(View v) {
        JDMtaUtils.onClickWithPageId(activity.mContext, "HandSeckill_TopRightMore", activity.mContext.getClass().getSimpleName(), "HandSeckill_Main");
         activity.titlePopupWindow.showOrClose(activity.moreIconView, -DPIUtil.dip2px(100), DPIUtil.dip2px(8));
         activity.titleIndex++;
         // For example, taps 1 to 9 only raise titleIndex, while the tenth reaches 10, copies the
         // id and resets the count to 0.
         if (activity.titleIndex >= 10) {
             String mDeviceId = TelephoneUtils.getDeviceId(activity);
             LogSysManager.getInstance().install();
             ClipboardUtil.copyAndToast(activity, "deviceId", mDeviceId, "DeviceId : " + mDeviceId + " copied to clipBoard");
             activity.titleIndex = 0;
             activity.mHandler.removeCallbacks(activity.runnable);
         }
         // Each tap cancels and reposts activity.runnable 5000 ms later, so the pending callback
         // runs only after a 5-second pause in tapping.
         activity.mHandler.removeCallbacks(activity.runnable);
         activity.mHandler.postDelayed(activity.runnable, 5000);
     }
}

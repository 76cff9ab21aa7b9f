/*
 * Reacts to the app moving between background and foreground. onForeToBackground records the time.
 * onBackToForeground compares that time with two minute-valued preferences: one decides whether to
 * open the start-image ad screen over the current activity, the other whether to start ADService
 * for a refresh. It then logs a wake-up statistics event with the time spent in background and
 * requests server configuration, unless network consent is still pending. backgroundTime is the
 * only state the two callbacks share, so every time-based step needs an earlier background event.
 */
package com.weltetia.app.mall;

import android.app.Activity;
import android.content.Intent;

import com.weltetia.app.mall.ad.ADActivity;
import com.weltetia.app.mall.ad.StartImageConfig;
import com.weltetia.app.mall.ad.StartImageManager;
import com.weltetia.app.mall.service.ADService;
import com.weltetia.common.BaseFrameUtil;
import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.common.utils.BackForegroundWatcher;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.ServerConfigManager;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 应用前后台切换回调
 */
final class AppForegroundCallback implements BackForegroundWatcher.BackForegroundListener {
    /**
     * Used only to start ADService from the foreground callback.
     */
    final MyApplication application;
    /**
     * Wall-clock millis of the last onForeToBackground. Zero means the app has not gone to background
     * yet, which turns off every time-based check below.
     */
    long backgroundTime;

    AppForegroundCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public final void onBackToForeground() {
        // Minutes the app must be away before the ad screen pops; the default "0" turns this off.
        // A non-numeric value makes parseInt throw, which aborts the rest of this callback.
        String popupStartImageStr = ConfigUtil.getStringFromPreference("popup_start_image", "0");
        int popupStartImage = Integer.parseInt(popupStartImageStr);
        // Example: with 5 minutes and backgroundTime 1,000,000, the ad can show only once now is
        // at least 1,300,000 ms.
        if (popupStartImage > 0 && backgroundTime != 0
                && (popupStartImage * 60 * 1000 + backgroundTime) <= System.currentTimeMillis()) {
            StartImageConfig startImageConfig = StartImageManager.getInstance().getStartImage();
            // Only a config of type 0 with exactly one image qualifies, and there must be a
            // current activity to host the ad screen.
            if (startImageConfig != null && startImageConfig.getType() == 0 && startImageConfig.getImages().size() == 1
                    && BaseFrameUtil.getInstance().getCurrentMyActivity() != null) {
                Activity activity = BaseFrameUtil.getInstance().getCurrentMyActivity().getThisActivity();
                if (activity != null && !activity.isFinishing()) {
                    String actName = activity.toString();
                    boolean isActInMan = false;
                    // Matched by substring on activity.toString(), so any activity whose string
                    // contains one of these names, such as the main screen or payment and share
                    // callback screens, gets no ad.
                    String[] actNames = new String[]{"BroadcastReceiver", "Service", "MainActivity",
                            "JDTransferActivity", "WeiboShareResponseActivity", "WXPayEntryActivity", "WXEntryActivity",
                            "MessageNotificationActivity", "MiaoShaDialogActivity", "InterfaceActivity"};
                    for (String name : actNames) {
                        if (actName.contains(name)) {
                            isActInMan = true;
                            break;
                        }
                    }
                    if (!isActInMan) {
                        activity.startActivity(new Intent(activity, ADActivity.class));
                    }
                }
            }
        }

        // Checked independently of the popup above with the same minutes-to-millis comparison; it
        // starts ADService and passes backgroundTime as foreToBackTime.
        String refreshStartImageStr = ConfigUtil.getStringFromPreference("refresh_start_image", "0");
        int refreshStartImage = Integer.parseInt(refreshStartImageStr);
        if (refreshStartImage > 0 && backgroundTime != 0
                && backgroundTime + refreshStartImage * 60 * 1000 <= System.currentTimeMillis()) {
            Intent intent = new Intent(MyApplication.getInstance(), ADService.class);
            intent.putExtra("foreToBackTime", backgroundTime);
            application.startService(intent);
        }
        // The event parameter is the background duration in millis, sent as a string.
        if (backgroundTime > 0 && BaseFrameUtil.getInstance().getCurrentMyActivity() != null) {
            //用于统计
            JDMtaUtils.onClickWithPageId(BaseFrameUtil.getInstance().getCurrentMyActivity().getThisActivity(), "App_Wakeup", getClass().getName(), (System.currentTimeMillis() - backgroundTime) + "", "");
        }

        // 未同意联网前不请求服务端配置
        if (!Configuration.getBooleanProperty("beforeInitTip")) {
            ServerConfigManager.getInstance().requestServerConfig(null, null);
        } else {
            // With beforeInitTip set, config is requested only once hasInitTip is stored as true;
            // otherwise only a debug log is written.
            if (CommonUtil.getJdSharedPreferences().getBoolean("hasInitTip", false)) {
                ServerConfigManager.getInstance().requestServerConfig(null, null);
            } else {
                if (Log.D) {
                    Log.d(MyApplication.TAG, "-----未同意联网-------");
                }
            }
        }
    }

    @Override
    public final void onForeToBackground() {
        // Overwritten on each background event, so the checks above measure only the latest
        // absence.
        backgroundTime = System.currentTimeMillis();
    }
}

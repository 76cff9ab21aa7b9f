/*
 * Reacts to the app moving between background and foreground. Going to background records the time
 * in backgroundTime, retries push delivery and refreshes the message center. Coming back uses that
 * time to decide whether enough minutes have passed to show the popup ad activity or start the ad
 * refresh service, and it reports how long the app was away. Unless the pre-init flags block it,
 * it then requests server config and refreshes messages. backgroundTime stays 0 until the first
 * move to background, so the first foreground event skips all timed work.
 */
package com.weltetia.app.mall;

import android.app.Activity;
import android.content.Intent;

import com.weltetia.app.mall.ad.ADActivity;
import com.weltetia.app.mall.ad.AdInfo;
import com.weltetia.app.mall.ad.AdObserver;
import com.weltetia.app.mall.messagecenter.helper.MessageCenterHelper;
import com.weltetia.app.mall.service.ADService;
import com.weltetia.app.mall.utils.ReActivationUserManager;
import com.weltetia.common.BaseFrameUtil;
import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.common.utils.BackForegroundWatcher;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.PushMessageUtils;
import com.weltetia.common.utils.ServerConfigManager;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class AppForegroundHandler implements BackForegroundWatcher.BackForegroundListener {
	/**
	 * Millisecond timestamp of the last onForeToBackground call; 0 means the app has not gone to
	 * background yet.
	 */
	long backgroundTime;
	final JDAppLike appLike;

	AppForegroundHandler(JDAppLike app) {
		this.appLike = app;
	}

	@Override
	public void onBackToForeground() {
		showPopupAd();
		startAdRefreshService();
		// Reports the wakeup with the time spent in background, as a string of milliseconds, only
		// when a background time and a current activity both exist.
		if (backgroundTime > 0 && BaseFrameUtil.getInstance().getCurrentMyActivity() != null) {
			JDMtaUtils.onClickWithPageId(BaseFrameUtil.getInstance().getCurrentMyActivity().getThisActivity(), "App_Wakeup", getClass().getName(), System.currentTimeMillis() - backgroundTime + "", "");
		}
		// The popup and refresh steps above always run, but the rest stops here when the
		// beforeInitTip property is set and hasInitTip has not been stored as true.
		if (Configuration.getBooleanProperty("beforeInitTip")&&!CommonUtil.getJdSharedPreferences().getBoolean("hasInitTip",false)) {
			if(Log.D) {
				Log.d(JDAppLike.TAG,"-----未同意联网-------");
			}
			return;
		}
		ServerConfigManager.getInstance().requestServerConfig(null,null);
		MessageCenterHelper.updateMessageCenter(appLike.getApplication(), "2");
		// Exceptions from the reset are printed and swallowed so they never reach the watcher.
		try {
			new ReActivationUserManager(appLike.getApplication()).resetNotificationCycle();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onForeToBackground() {
		backgroundTime = System.currentTimeMillis();
		PushMessageUtils.failedRetry();
		MessageCenterHelper.updateMessageCenter(appLike.getApplication(), "2");
	}

	private void showPopupAd() {
		// The preference holds minutes as text, and the default "0" disables the popup. Example:
		// "5" with backgroundTime 1,000,000 gives 300,000 + 1,000,000, so the popup runs only once
		// now reaches 1,300,000 ms.
		int popupStarTime = Integer.parseInt(ConfigUtil.getStringFromPreference("popup_start_image", "0"));
		if (popupStarTime < 1 || backgroundTime == 0 || popupStarTime * 60 * 1000 + backgroundTime > System.currentTimeMillis()) {
			return;
		}
		// Only an ad of type 0 or 3 with exactly one image qualifies, and a current activity must
		// exist to launch from.
		AdInfo adInfo = AdObserver.getInstance().getAdInfo();

        //限定弹层广告
        if (adInfo == null
                || (adInfo.type != 0
                && adInfo.type != 3)
                || adInfo.images.size() != 1
                || BaseFrameUtil.getInstance().getCurrentMyActivity() == null) {
            return;
        }

		Activity activity = BaseFrameUtil.getInstance().getCurrentMyActivity().getThisActivity();

		if (activity == null || activity.isFinishing() || isExcludedActivity(activity.toString())) {
			return;
		}
		Intent pagSplash = new Intent(activity, ADActivity.class);
		activity.startActivity(pagSplash);
	}

	private void startAdRefreshService() {
		// Uses the same minute threshold as showPopupAd but reads its own preference key.
		int refreshStarTime = Integer.parseInt(ConfigUtil.getStringFromPreference("refresh_start_image", "0"));
		if (refreshStarTime < 1 || backgroundTime == 0 || refreshStarTime * 60 * 1000 + backgroundTime > System.currentTimeMillis()) {
			return;
		}
		// Any Throwable from starting the service is printed and ignored.
		try {
			Intent intent = new Intent(JdSdk.getInstance().getApplication(), ADService.class);
			intent.putExtra("foreToBackTime", backgroundTime);
			JdSdk.getInstance().getApplication().startService(intent);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Plain substring test, so a name such as "MainActivity" also matches any activity text that
	 * merely contains it.
	 */
	private boolean isExcludedActivity(String activity) {
        String[] list = new String[]{"BroadcastReceiver", "Service", "MainActivity", "JDTransferActivity", "WXPayEntryActivity", "WXEntryActivity", "MessageNotificationActivity", "InterfaceActivity"};
        for (String value : list) {
            if (activity.contains(value)) {
                return true;
            }
        }
        return false;
    }
}

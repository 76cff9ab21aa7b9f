/*
 * Runnable that does MainFrameActivity's startup work in a fixed order. It clears the cache, adds
 * a shortcut if allowed, records guide state, then sets up native support, the encryption key, the
 * network, push services and cache time. It then starts location and increments the launch count,
 * and finally calls the activity's afterStartupInit and onStartupFinished.
 */
package com.weltetia.app.mall;

import android.content.SharedPreferences;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.common.login.SafetyManager;
import com.weltetia.common.network.NativeInitHelper;
import com.weltetia.common.utils.CacheTimeFetcher;
import com.weltetia.common.utils.PushSwitchManager;
import com.weltetia.common.utils.ShortcutHelper;
import com.weltetia.jdsdk.config.Configuration;

class StartupTask implements Runnable {
	final MainFrameActivity activity;

	StartupTask(MainFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MainFrameActivity.clearCache();
		Boolean applicationShortcut = Configuration.getBooleanProperty("applicationShortcut");
		// A missing applicationShortcut property counts as enabled.
		if(applicationShortcut == null) applicationShortcut = true;
		// The shortcut is added only while add_short_cut_flag_580 is still false.
		if (!CommonUtil.getBooleanFromPreference("add_short_cut_flag_580", false)&&applicationShortcut) {
			ShortcutHelper.addShortcut(activity);
		}
		activity.mainActivityGuided = CommonUtil.activityIsGuided("com.weltetia.app.mall.main.MainActivity");
		NativeInitHelper.initNativeSupport();
		SafetyManager.initEncryptKey();
		activity.initNetwork();
		PushSwitchManager.initPushServices();
		CacheTimeFetcher.requestCacheTime();
		LocManager locManager = LocManager.getInstance();
		locManager.startLocationService(activity, activity.getString(R.string.location_tip));

		// The first launch reads the default 0 and stores 1.
		int appStartCount = CommonUtil.getJdSharedPreferences().getInt("appStartCount", 0) + 1;
		SharedPreferences.Editor editor = CommonUtil.getJdSharedPreferences().edit();
		editor.putInt("appStartCount", appStartCount);
		editor.commit();
		// Nothing here catches exceptions, so these callbacks run only if every setup call above
		// returned normally.
		activity.afterStartupInit();
		activity.onStartupFinished();
	}
}

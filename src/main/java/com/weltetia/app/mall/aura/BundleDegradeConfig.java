/*
 * Fetches the "bundleDegradeConfig" key-value entry from the server through KvConfig and stores
 * two of its fields in the shared preferences. refreshDegradeConfig asks for the entry at most
 * once per throttle interval unless forced. The response arrives later in applyConfigs, which
 * routes each known key to a saver that writes only when the value has changed.
 */
package com.weltetia.app.mall.aura;

import android.content.SharedPreferences;

import com.weltetia.app.mall.aura.internal.KvConfig;
import com.weltetia.app.mall.aura.internal.RequestThrottle;
import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.Iterator;

public class BundleDegradeConfig extends KvConfig {

	private static BundleDegradeConfig instance;
	// 常量
	private static final String BUNDLE_DEGRADE_CONFIG_KEY = "bundleDegradeConfig";
	private static final String BUNDLE_DEGRADE_SWITCH = "bundleDegradeSwitch";
	private static final String NAV_CENTER_CONFIG = "navCenterConfig";
	/**
	 * Static, so every caller shares it; with the default five-minute interval, a second unforced
	 * refresh two minutes after the first sends no request.
	 */
	private static RequestThrottle throttle = new RequestThrottle();

	private BundleDegradeConfig() {
	}

	public static synchronized BundleDegradeConfig getInstance() {
		if (instance == null) {
			instance = new BundleDegradeConfig();
		}
		return instance;
	}

	public void refreshDegradeConfig(boolean force) {
		if (force || throttle.isRefreshDue()) {
			requestConfig(BUNDLE_DEGRADE_CONFIG_KEY);
		}
	}

	@Override
	public void applyConfigs(JSONObjectProxy configs) {
		if (configs != null) {
			// Keys other than the two handled names are skipped without any effect.
			Iterator<String> iter = configs.keys();
			while (iter.hasNext()) {
				String key = iter.next();
				if (key != null && BUNDLE_DEGRADE_SWITCH.equals(key)) {
					saveBundleDegradeSwitch(configs.optString(key));
				} else if (key != null && NAV_CENTER_CONFIG.equals(key)) {
					saveNavCenterConfig(configs.optString(key));
				}
			}
		}
	}

	private void saveNavCenterConfig(String value) {
		if (value == null) {
			return;
		}
		// Comparing with the stored value, or "-1" when none is stored, avoids a disk write when
		// the server repeats the same config. commit writes synchronously, and a failure only
		// prints the trace in debug builds.
		String oldConfig = ConfigUtil
				.getStringFromPreference(NAV_CENTER_CONFIG, "-1");
		if (!value.equals(oldConfig)) {
			SharedPreferences.Editor e = CommonUtil.getJdSharedPreferences()
					.edit();
			e.putString(NAV_CENTER_CONFIG, value);
			try {
				e.commit();
			} catch (Exception e1) {
				if (Log.D) {
					e1.printStackTrace();
				}
			}
		}
	}

	private void saveBundleDegradeSwitch(String value) {
		if (value == null) {
			return;
		}
		String oldConfig = ConfigUtil
				.getStringFromPreference(BUNDLE_DEGRADE_SWITCH, "-1");
		if (!value.equals(oldConfig)) {
			SharedPreferences.Editor e = CommonUtil.getJdSharedPreferences()
					.edit();
			e.putString(BUNDLE_DEGRADE_SWITCH, value);
			try {
				e.commit();
			} catch (Exception e1) {
				if (Log.D) {
					e1.printStackTrace();
				}
			}
		}
	}

}

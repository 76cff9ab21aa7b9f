/*
 * Holds the plugin-system switch as a hexadecimal bit mask in shared preferences, refreshed from
 * the server through KvConfig. isSwitchEnabled parses the stored string on every call and tests
 * the requested bits, where bit 1 stands for the whole plugin system. When a fetched "auraSwitch"
 * value leaves that bit off, each registered SwitchCallback gets onAuraDisabled.
 */
package com.weltetia.app.mall.aura.internal;

import android.content.SharedPreferences;

import com.weltetia.app.mall.aura.AuraSwitch;
import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.Iterator;

public class AuraSwitchConfig extends KvConfig {

	private static AuraSwitchConfig instance;

	// 定义常量

	// 存放在sp的key
	private static final String AURA_SWITCH = "auraSwitch";
	private static RequestThrottle throttle = new RequestThrottle();
	/**
	 * A static list guarded by the instance lock in addListener and applyConfigs; this class has
	 * no way to remove an entry.
	 */
	private static ArrayList<AuraSwitch.SwitchCallback> listeners = new ArrayList<AuraSwitch.SwitchCallback>();

	public static synchronized AuraSwitchConfig getInstance() {
		if (instance == null) {
			instance = new AuraSwitchConfig();
		}
		return instance;
	}

	private AuraSwitchConfig() {
	}

	public synchronized void addListener(AuraSwitch.SwitchCallback switchListener) {
		// 同步
		if (listeners != null && switchListener != null) {
			listeners.add(switchListener);
		}
	}

	public boolean isAuraEnabled() {
		return isSwitchEnabled(1L);
	}

	public boolean isSwitchEnabled(long flag) {
		long mask = getSwitchMask();
		// Any overlap counts: with mask 0x5 and flag 0x6 the AND is 0x4, so the switch reads as
		// enabled.
		boolean isActive = (mask & flag) > 0;
		return isActive;
	}

	private long getSwitchMask() {

		String switchStr = getSwitchString();

		// This default is used when nothing is stored, the string is empty or not valid
		// hexadecimal, or the parsed value lies outside zero to 2^48-1.
		long mask = 34359738367L;

		if (switchStr != null && !(switchStr.equals(""))) {
			try {
				// Radix 16, so a stored "1F" yields 31 and enables flags 1, 2, 4, 8 and 16.
				mask = Long.parseLong(switchStr, 16);
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
		// 若不在有效范围，默认开关全部打开
		if (mask < 0
				|| mask > 281474976710655l) { // 2^48-1
			mask = 34359738367L;
		}
		return mask;

	}

	public String getSwitchString() {
		return ConfigUtil.getStringFromPreference(AURA_SWITCH);
	}

	public void refreshAuraSwitch(boolean force) {
		if (force || throttle.isRefreshDue()) {
			requestConfig(AURA_SWITCH);
		}
	}

	private void saveAuraSwitch(String auraSwitchValue) {
		if (auraSwitchValue == null) {
			return;
		}
		String old = ConfigUtil.getStringFromPreference(AURA_SWITCH, "-1");
		if (!auraSwitchValue.equals(old)) {
			SharedPreferences.Editor e = CommonUtil.getJdSharedPreferences()
					.edit();
			e.putString(AURA_SWITCH, auraSwitchValue);
			try {
				e.commit();
			} catch (final Exception e1) {
				if (Log.D) {
					e1.printStackTrace();
				}
			}
		}
	}

	@Override
	public void applyConfigs(JSONObjectProxy configs) {
		if (configs != null) {
			Iterator<String> iter = configs.keys();
			while (iter.hasNext()) {
				String key = iter.next();
				// Only the first matching key is handled before the loop breaks. The listener
				// check runs after the save, so it sees the new mask once the commit succeeds; a
				// null value saves nothing, and the check then runs against the old mask.
				if (key != null && key.equals(AURA_SWITCH)) {
					saveAuraSwitch(configs.getStringOrNull(key));
					if (!isAuraEnabled()) {
						synchronized (this) {
							for (int i = 0; i < AuraSwitchConfig.listeners.size(); i++) {
								AuraSwitchConfig.listeners.get(i).onAuraDisabled();
							}
						}
					}
					break;
				}
			}
		}
	}

	public void clearAuraSwitch() {
		SharedPreferences.Editor e = CommonUtil.getJdSharedPreferences().edit();
		e.remove(AURA_SWITCH);
		try {
			e.commit();
		} catch (final Exception e1) {
			if (Log.D) {
				e1.printStackTrace();
			}
		}
	}

}

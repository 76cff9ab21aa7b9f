/*
 * Handles the server reply to an update check. It parses the reply into a VersionEntity and
 * normalizes its upgradeCode, then stores per-version preferences. It then either clears the
 * cached download or hands the entity to ApplicationUpgradeHelper to install or prompt. Decisions
 * along the way come from UpdateInitialization queries: isNoUpdate, canShowChannel, canDoVersion,
 * isFileAvailable and canShowUpdate. Preference keys are prefixed with the installed version code,
 * so counters written under an earlier app version are not read.
 */
package com.weltetia.app.mall.utils;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.BaseFrameUtil;
import com.weltetia.common.entity.VersionEntity;
import com.weltetia.common.frame.FrameHost;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.GlobalInitialization;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.ThrottleUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;

/**
 * autoCheck is true for the timer-driven check; it gates the delay, throttle and show-count logic
 * below.
 */
final class AutoUpdateCheckListener implements HttpGroup.OnAllListener {
    final UpdateInitialization updateInitialization;
	final IMyActivity myActivity;
    final boolean autoCheck;

    AutoUpdateCheckListener(UpdateInitialization uI, IMyActivity imyActivity, boolean autoCheck) {
        updateInitialization = uI;
        myActivity = imyActivity;
        this.autoCheck = autoCheck;
    }

	@Override
	public final void onEnd(HttpGroup.HttpResponse httpResponse) {
		VersionEntity localVersionEntity = null;
		// Any exception while parsing yields an entity with upgradeCode 300, which the rest of the
		// method sends down the clean-cache path.
		try {
			localVersionEntity = JDJSON.parseObject(
					httpResponse.getJSONObject().toString(), VersionEntity.class);
		} catch (Exception localException) {
			localVersionEntity = new VersionEntity();
			localVersionEntity.upgradeCode = 300;
		}
		if (updateInitialization.isNoUpdate(localVersionEntity)) {
			localVersionEntity.upgradeCode = 300;
		}
		// With no activity given (the timer path passes null), this falls back to the main frame
		// host's current activity, if there is one.
		IMyActivity localMyActivity = myActivity;
	     FrameHost localFrameHost;
	     IMyActivity localMyActivity1;
	     if ((localMyActivity == null)
	       && ((localFrameHost = BaseFrameUtil.getInstance().getMainFrameActivity()) != null)
	       && ((localMyActivity1 = localFrameHost.getCurrentMyActivity()) instanceof IMyActivity)) {
	      localMyActivity = localMyActivity1;
	     }
		// Prefix for preference keys; for example, version code 123 gives "123keyLastShowNum".
		String str = String.valueOf(CommonUtil.getSoftwareVersionCode(BaseApplication.getInstance()));
		// For an automatic check with code 301, an updateDelay strictly between 0 and 9999 lets
		// canShowChannel suppress the update by turning it into 300; the default 0, or 9999 and
		// above, skips this gate.
		if (this.autoCheck && localVersionEntity.upgradeCode == 301) {
			int i = Configuration.getIntegerProperty("updateDelay",
					Integer.valueOf(0)).intValue();
			if ((i > 0) && (i < 9999) && (!updateInitialization.canShowChannel(localVersionEntity, i, str))) {
				localVersionEntity.upgradeCode = 300;
			}
		}
		// Code 300 clears the cached download and calls tryUpgrade with false as its last
		// argument, then stops before any preference is written.
		if (localVersionEntity.upgradeCode == 300) {
			updateInitialization.cleanCache();
			ApplicationUpgradeHelper.tryUpgrade(localMyActivity, localVersionEntity, this.autoCheck, false);
			return;
		}
		updateInitialization.setCouponCache(localVersionEntity.downloadUrl,
				localVersionEntity.remoteVersion, localVersionEntity.apkSize);
		CommonUtil.putIntToPreference(str + "keyUpdateInterval",
				localVersionEntity.interval);
		CommonUtil.putIntToPreference(str + "keyLastShowLimit",
				localVersionEntity.limitTimes);
		// A releasTime newer than the stored one resets the show counter to 0, so the show limit
		// counts per release; the initial stored value -1 lets any non-negative release time
		// trigger the reset.
		if (CommonUtil.getLongFromPreference("keyTimestamp", -1L) < localVersionEntity
				.releasTime) {
			CommonUtil.putLongToPreference("keyTimestamp",
					localVersionEntity.releasTime);
			CommonUtil.putIntToPreference(str + "keyLastShowNum", 0);
		}
		if (Log.D) {
			Log.d("JDGlobalInit",
					"checkSoftwareUpdated() local show num -->> "
							+ CommonUtil.getIntFromPreference(str
									+ "keyLastShowNum", 0));
		}
		// Manual checks and code 302 always continue; other automatic checks continue only when
		// canDoVersion allows, and otherwise end here after the preferences above are saved.
		if (!this.autoCheck || localVersionEntity.upgradeCode == 302
				|| updateInitialization.canDoVersion()) {
			if (this.autoCheck) {
				CommonUtil.putLongToPreference(str + "keyLastUpdate",
						System.currentTimeMillis());
			}
			if (Log.D) {
				Log.d("JDGlobalInit",
						"checkSoftwareUpdated() isFileAvailable() start -->> ");
			}
			// An APK already available for remoteVersion goes straight to install, with no dialog
			// and no access timestamp.
			if (updateInitialization.isFileAvailable(localVersionEntity.remoteVersion)) {
				if (Log.D) {
					Log.d("JDGlobalInit",
							"checkSoftwareUpdated() isFileAvailable() true -->> ");
				}
				ApplicationUpgradeHelper.startInstallActivity(localVersionEntity, this.autoCheck);
			} else {
				if (Log.D) {
					Log.d("JDGlobalInit",
							"checkSoftwareUpdated() isFileAvailable() false -->> ");
				}
				ApplicationUpgradeHelper.reset();
				if (Log.D) {
					Log.d("JDGlobalInit",
							"checkSoftwareUpdated() Dialog start -->> ");
				}
				// Without an activity no dialog is attempted, but the access timestamp below is
				// still recorded.
				if (localMyActivity != null) {
					// Manual checks and code 302 always request the dialog; other automatic checks
					// leave that choice to canShowUpdate.
					if ((!this.autoCheck)
							|| (localVersionEntity.upgradeCode == 302)) {
						if (Log.D) {
							Log.d("JDGlobalInit",
									"checkSoftwareUpdated() start update -->> ");
						}
						ApplicationUpgradeHelper.tryUpgrade(localMyActivity,
								localVersionEntity, this.autoCheck, true);
					} else {
						if (Log.D) {
							Log.d("JDGlobalInit",
									"checkSoftwareUpdated() start install isShow: -->> "
											+ updateInitialization.canShowUpdate());
						}
						ApplicationUpgradeHelper.tryUpgrade(localMyActivity,
								localVersionEntity, this.autoCheck, updateInitialization.canShowUpdate());
					}
				}
				ThrottleUtil.recordTimestamp("keyLastAccessVersion");
				if (Log.D) {
					Log.d("JDGlobalInit",
							"GlobalInitialization checkSoftwareUpdated() END-->> ");
				}
			}
		}
	}

	@Override
	public final void onError(HttpGroup.HttpError paramHttpError) {
		// On a failed request, hands GlobalInitialization's dialog reference to
		// checkDialogIsShowing and drops the cached download info.
		GlobalInitialization.checkDialogIsShowing(GlobalInitialization.mIDialogShow);
		updateInitialization.cleanCache();
	}

	@Override
	public final void onProgress(int paramInt1, int paramInt2) {
	}

	@Override
	public final void onStart() {
	}
}

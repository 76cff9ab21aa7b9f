/*
 * Decides what to do with an update-check reply, for the manual or automatic path chosen by the
 * isManual flag. A reply that cannot be parsed becomes code 300. A 303 reply opens the web shop or
 * starts an upgrade. A 301 reply may be demoted to 300 by a configured delay. A 300 reply clears
 * the cache and passes the entity on. Any other code must pass md5 verification; it then stores
 * its download data and show limits in preferences keyed by the app version code, and either
 * installs an already downloaded file or offers an upgrade dialog.
 */
package com.weltetia.app.mall.utils;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.appcenter.SignatureVerifier;
import com.weltetia.common.BaseFrameUtil;
import com.weltetia.common.entity.VersionEntity;
import com.weltetia.common.frame.BaseFrameActivity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.GlobalInitialization;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

class UpdateResponseListener implements HttpGroup.OnAllListener {
    final IMyActivity myActivity;
    final boolean isManual;
    final UpdateInitialization updateInitialization;

    UpdateResponseListener(UpdateInitialization updateInitialization, IMyActivity iMyActivity, boolean z) {
        this.updateInitialization = updateInitialization;
        this.myActivity = iMyActivity;
        this.isManual = z;
    }

    @Override // com.weltetia.jdsdk.network.toolbox.HttpListener
    public void onStart() {
    }

    @Override // com.weltetia.jdsdk.network.toolbox.HttpListener
    public void onProgress(int i, int i2) {
    }

    @Override // com.weltetia.jdsdk.network.toolbox.HttpListener
    public void onError(HttpError httpError) {
        // The shared dialog handle is checked before the cache is cleared, on every error.
        GlobalInitialization.checkDialogIsShowing(GlobalInitialization.mIDialogShow);
        this.updateInitialization.cleanCache();
    }

    @Override // com.weltetia.jdsdk.network.toolbox.HttpListener
    public void onEnd(HttpResponse httpResponse) {
        BaseFrameActivity mainFrameActivity;
        IMyActivity iMyActivity;
        VersionEntity versionEntity;
        try {
            // Any exception from reading or parsing the body yields an empty entity with code 300,
            // so bad input follows the no-update path instead of crashing.
            versionEntity = JDJSON.parseObject(httpResponse.getJSONObject().toString(), VersionEntity.class);
        } catch (Exception e) {
            VersionEntity versionEntity2 = new VersionEntity();
            versionEntity2.upgradeCode = 300;
            versionEntity = versionEntity2;
        }
        if (this.updateInitialization.isNoUpdate(versionEntity)) {
            versionEntity.upgradeCode = 300;
        }
        // With no activity given, the main frame's current activity is used; if the main frame is
        // missing, iMyActivity stays null, which only the dialog step guards against.
        IMyActivity iMyActivity2 = this.myActivity;
        if (iMyActivity2 == null && (mainFrameActivity = BaseFrameUtil.getInstance().getMainFrameActivity()) != null) {
            IMyActivity currentMyActivity = mainFrameActivity.getCurrentMyActivity();
            iMyActivity = currentMyActivity instanceof IMyActivity ? currentMyActivity : iMyActivity2;
        } else {
            iMyActivity = iMyActivity2;
        }
        // Prefixes the version-scoped preference keys, so version code 1200 reads
        // "1200keyUpdateWeb" and writes "1200keyLastShowNum", keeping counters separate per
        // installed version.
        String valueOf = String.valueOf(com.weltetia.jdsdk.utils.PackageInfoUtil.getVersionCode());
        // Code 303 is handled before the delay rule and the md5 check, so neither applies to it.
        if (versionEntity.upgradeCode == 303) {
            if (SharedPreferencesUtil.getBoolean(valueOf + "keyUpdateWeb", false)) {
                ApplicationUpgradeHelper.tryOpenWebShop(versionEntity.murl);
                return;
            }
            ApplicationUpgradeHelper.tryUpgrade(iMyActivity, versionEntity, false, false);
            return;
        }
        if (this.isManual && versionEntity.upgradeCode == 301) {
            // The delay is applied only when it lies between 1 and 9998; the default 0, or 9999,
            // keeps code 301 untouched.
            int integerProperty = com.weltetia.jdsdk.config.Configuration.getIntegerProperty("updateDelay", (Integer) 0);
            if (integerProperty > 0 && integerProperty < 9999 && !this.updateInitialization.canShowChannel(versionEntity, integerProperty, valueOf)) {
                versionEntity.upgradeCode = 300;
            }
        }
        // A no-update result still reaches tryUpgrade, with the isManual flag and false, after the
        // cache is cleared.
        if (versionEntity.upgradeCode == 300) {
            this.updateInitialization.cleanCache();
            ApplicationUpgradeHelper.tryUpgrade(iMyActivity, versionEntity, this.isManual, false);
            return;
        }
        // The md5 check applies only to codes other than 300 and 303; a failure returns before
        // anything is cached or stored.
        if (TextUtils.isEmpty(versionEntity.md5) || !SignatureVerifier.verify(versionEntity.downloadUrl, versionEntity.md5)) {
            return;
        }
        this.updateInitialization.setCouponCache(versionEntity.downloadUrl, versionEntity.remoteVersion, versionEntity.apkSize);
        com.weltetia.common.utils.CommonUtil.putIntToPreference(valueOf + "keyUpdateInterval", versionEntity.interval);
        com.weltetia.common.utils.CommonUtil.putIntToPreference(valueOf + "keyLastShowLimit", versionEntity.limitTimes);
        // keyTimestamp has no version prefix; a newer release time resets the show counter, so
        // with a stored 100 and releasTime 200 the count goes back to 0, while an equal time
        // leaves it as it is.
        if (com.weltetia.common.utils.CommonUtil.getLongFromPreference("keyTimestamp", -1L) < versionEntity.releasTime) {
            com.weltetia.common.utils.CommonUtil.putLongToPreference("keyTimestamp", versionEntity.releasTime);
            com.weltetia.common.utils.CommonUtil.putIntToPreference(valueOf + "keyLastShowNum", 0);
        }
        if (Log.D) {
            Log.d("JDGlobalInit", "checkSoftwareUpdated() local show num -->> " + com.weltetia.common.utils.CommonUtil.getIntFromPreference(valueOf + "keyLastShowNum", 0));
        }
        // Continues when the isManual flag is false, for code 302, or when canDoVersion agrees; a
        // manual non-302 reply that canDoVersion rejects stops here after the preferences are
        // written.
        if (!this.isManual || versionEntity.upgradeCode == 302 || this.updateInitialization.canDoVersion()) {
            if (this.isManual) {
                com.weltetia.common.utils.CommonUtil.putLongToPreference(valueOf + "keyLastUpdate", System.currentTimeMillis());
            }
            if (Log.D) {
                Log.d("JDGlobalInit", "checkSoftwareUpdated() isFileAvailable() start -->> ");
            }
            // An already available file goes straight to the install activity, skipping the
            // dialog, the reset and the keyLastAccessVersion removal.
            if (this.updateInitialization.isFileAvailable(versionEntity.remoteVersion, versionEntity.downloadUrl)) {
                if (Log.D) {
                    Log.d("JDGlobalInit", "checkSoftwareUpdated() isFileAvailable() true -->> ");
                }
                ApplicationUpgradeHelper.startInstallActivity(versionEntity, this.isManual);
            } else {
                if (Log.D) {
                    Log.d("JDGlobalInit", "checkSoftwareUpdated() isFileAvailable() false -->> ");
                }
                ApplicationUpgradeHelper.reset();
                if (Log.D) {
                    Log.d("JDGlobalInit", "checkSoftwareUpdated() Dialog start -->> ");
                }
                if (iMyActivity != null) {
                    // Automatic checks and code 302 always show the dialog; other manual checks
                    // let canShowUpdate decide.
                    if (!this.isManual || versionEntity.upgradeCode == 302) {
                        if (Log.D) {
                            Log.d("JDGlobalInit", "checkSoftwareUpdated() start update -->> ");
                        }
                        ApplicationUpgradeHelper.tryUpgrade(iMyActivity, versionEntity, this.isManual, true);
                    } else {
                        if (Log.D) {
                            Log.d("JDGlobalInit", "checkSoftwareUpdated() start install isShow: -->> " + this.updateInitialization.canShowUpdate());
                        }
                        ApplicationUpgradeHelper.tryUpgrade(iMyActivity, versionEntity, this.isManual, this.updateInitialization.canShowUpdate());
                    }
                }
                // Runs even when no activity was available for the dialog.
                com.weltetia.common.utils.KeyAccessRecorder.remove("keyLastAccessVersion");
                // This early return skips only the closing log line.
                if (!Log.D) {
                    return;
                }
                Log.d("JDGlobalInit", "GlobalInitialization checkSoftwareUpdated() END-->> ");
            }
        }
    }
}

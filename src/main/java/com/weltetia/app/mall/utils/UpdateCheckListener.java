/*
 * Handles the HTTP result of an update check. An error only clears the update cache. A response is
 * parsed into a VersionEntity, and incomplete replies are turned into code 300, meaning no update.
 * A non-300 entity must carry an md5 that SignatureVerifier accepts for its downloadUrl, or the
 * method ends with no effect. A verified entity has its download details cached and then passed to
 * tryDownLoad on the stored activity.
 */
package com.weltetia.app.mall.utils;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.appcenter.SignatureVerifier;
import com.weltetia.common.entity.VersionEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class UpdateCheckListener implements HttpGroup.OnAllListener {
    final IMyActivity myActivity;
    final UpdateInitialization updateInitialization;
    UpdateCheckListener(UpdateInitialization updateInitialization, IMyActivity iMyActivity) {
        this.updateInitialization = updateInitialization;
        this.myActivity = iMyActivity;
    }

    @Override // com.weltetia.jdsdk.network.toolbox.HttpListener
    public void onStart() {
    }

    @Override // com.weltetia.jdsdk.network.toolbox.HttpListener
    public void onProgress(int progress, int max) {
    }

    @Override // com.weltetia.jdsdk.network.toolbox.HttpListener
    public void onError(HttpError httpError) {
        this.updateInitialization.cleanCache();
    }

    @Override // com.weltetia.jdsdk.network.toolbox.HttpListener
    public void onEnd(HttpResponse httpResponse) {
        // The parse is not wrapped in a try block here, so a parse failure is not turned into code
        // 300 as it is in UpdateResponseListener.
        VersionEntity versionEntity = JDJSON.parseObject(httpResponse.getJSONObject().toString(), VersionEntity.class);
        if (Log.D) {
            Log.d("JDGlobalInit", "checkSoftwareUpdated() versionEntity -->> " + versionEntity.toString());
        }
        // Any one missing field forces 300: a reply with a URL, version and code 301 but an empty
        // description is treated as no update, not as an update.
        if (TextUtils.isEmpty(versionEntity.downloadUrl) || TextUtils.isEmpty(versionEntity.description) || TextUtils.isEmpty(versionEntity.remoteVersion) || versionEntity.upgradeCode == 0) {
            versionEntity.upgradeCode = 300;
        }
        // Only an update needs its md5: an empty or unverifiable one returns silently, showing no
        // message and keeping the cache.
        if (versionEntity.upgradeCode != 300 && (TextUtils.isEmpty(versionEntity.md5) || !SignatureVerifier.verify(versionEntity.downloadUrl, versionEntity.md5))) {
            return;
        }
        // Code 300 clears the cache before the no-update message is shown, so stale download
        // details do not survive a negative answer.
        if (versionEntity.upgradeCode == 300) {
            this.updateInitialization.cleanCache();
            this.updateInitialization.showNoUpdate(this.myActivity);
            return;
        }
        // The download details are cached before the download is attempted.
        this.updateInitialization.setCouponCache(versionEntity.downloadUrl, versionEntity.remoteVersion, versionEntity.apkSize);
        this.updateInitialization.tryDownLoad(this.myActivity, versionEntity.remoteVersion, versionEntity.downloadUrl, versionEntity.apkSize);
    }
}

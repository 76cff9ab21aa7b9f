/*
 * Handles the reply to an update check tied to a given activity. A parsed VersionEntity that lacks
 * required fields is treated as code 300. The listener acts only when an md5 is present and
 * SignatureUtil.verify accepts it for downloadUrl. It then either clears the cache and shows the
 * no-update message, or caches the download info and starts tryDownLoad.
 */
package com.weltetia.app.mall.utils;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.appcenter.SignatureUtil;
import com.weltetia.common.entity.VersionEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

final class ManualUpdateListener implements HttpGroup.OnAllListener {
    final UpdateInitialization updateInitialization;
	final IMyActivity myActivity;

    ManualUpdateListener(UpdateInitialization uI, IMyActivity imyActivity) {
        updateInitialization = uI;
        myActivity = imyActivity;
    }

	@Override
	public final void onEnd(HttpGroup.HttpResponse httpResponse) {
		VersionEntity versionEntity = JDJSON.parseObject(
				httpResponse.getJSONObject().toString(),
				VersionEntity.class);
		if (Log.D) {
			Log.d("JDGlobalInit", "checkSoftwareUpdated() versionEntity -->> "
					+ versionEntity.toString());
		}
		// Any one empty field forces 300; for example, a valid URL with no description still ends
		// in the no-update message.
		if ((TextUtils.isEmpty(versionEntity.downloadUrl))
				|| (TextUtils.isEmpty(versionEntity.description))
				|| (TextUtils.isEmpty(versionEntity.remoteVersion))
				|| (versionEntity.upgradeCode == 0)) {
			versionEntity.upgradeCode = 300;
		}
		// An empty md5 or a failed verification returns without any action: no message, and the
		// cache is untouched.
		if ((!TextUtils.isEmpty(versionEntity.md5))
				&& (SignatureUtil.verify(versionEntity.downloadUrl,
						versionEntity.md5))) {
			if (versionEntity.upgradeCode == 300) {
				updateInitialization.cleanCache();
				updateInitialization.showNoUpdate(myActivity);
				return;
			}
			// Download info is cached before tryDownLoad starts, so the cache describes the
			// version being fetched.
			updateInitialization.setCouponCache(versionEntity.downloadUrl,
					versionEntity.remoteVersion, versionEntity.apkSize);
			updateInitialization.tryDownLoad(myActivity,
					versionEntity.remoteVersion,
					versionEntity.downloadUrl, versionEntity.apkSize);
			return;
		}
	}

	@Override
	public final void onError(HttpGroup.HttpError error) {
		updateInitialization.cleanCache();
	}

	@Override
	public final void onProgress(int progress, int max) {
	}

	@Override
	public final void onStart() {
	}
}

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
		VersionEntity localVersionEntity = JDJSON.parseObject(
				httpResponse.getJSONObject().toString(),
				VersionEntity.class);
		if (Log.D) {
			Log.d("JDGlobalInit", "checkSoftwareUpdated() versionEntity -->> "
					+ localVersionEntity.toString());
		}
		if ((TextUtils.isEmpty(localVersionEntity.downloadUrl))
				|| (TextUtils.isEmpty(localVersionEntity.description))
				|| (TextUtils.isEmpty(localVersionEntity.remoteVersion))
				|| (localVersionEntity.upgradeCode == 0)) {
			localVersionEntity.upgradeCode = 300;
		}
		if ((!TextUtils.isEmpty(localVersionEntity.md5))
				&& (SignatureUtil.verify(localVersionEntity.downloadUrl,
						localVersionEntity.md5))) {
			if (localVersionEntity.upgradeCode == 300) {
				updateInitialization.cleanCache();
				updateInitialization.showNoUpdate(myActivity);
				return;
			}
			updateInitialization.setCouponCache(localVersionEntity.downloadUrl,
					localVersionEntity.remoteVersion, localVersionEntity.apkSize);
			updateInitialization.tryDownLoad(myActivity,
					localVersionEntity.remoteVersion,
					localVersionEntity.downloadUrl, localVersionEntity.apkSize);
			return;
		}
	}

	@Override
	public final void onError(HttpGroup.HttpError paramHttpError) {
		updateInitialization.cleanCache();
	}

	@Override
	public final void onProgress(int paramInt1, int paramInt2) {
	}

	@Override
	public final void onStart() {
	}
}

/*
 * Handles the version-check reply. It parses the reply into a VersionEntity, asks
 * UpdateInitialization whether an update applies, and records the outcome on VersionUpdateManager
 * before notifying the callback. When an update is available with a new md5, the md5 is saved to
 * preferences and the update-tip flag is raised, so a tip is raised once per distinct md5. Both
 * the success path and the error path set checkDone.
 */
package com.weltetia.app.mall.personel.home.config;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.UpdateInitialization;
import com.weltetia.common.entity.VersionEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class VersionCheckHttpListener implements HttpGroup.OnAllListener {

    final VersionUpdateManager manager;
    final VersionUpdateManager.VersionCheckCallback callback;

    VersionCheckHttpListener(VersionUpdateManager manager, VersionUpdateManager.VersionCheckCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int max, int progress) {
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        // A null JSON object makes toString throw here, before checkDone is set.
        VersionEntity versionEntity = JDJSON.parseObject(httpResponse.getJSONObject().toString(), VersionEntity.class);
        if (Log.D) {
            Log.d("VersionUpdateManager", "checkVersonUpdate() versionEntity -->> " + versionEntity.toString());
        }

        boolean noUpdate = UpdateInitialization.getUpdateInitializationInstance().isNoUpdate(versionEntity);
        if (!noUpdate) {
            String versonMd5 = versionEntity.md5;
            String md5 = CommonUtil.getStringFromPreference("version_md5", "");
            // Example: with "a" saved and "b" incoming, "b" is stored and the tip is set. A second
            // reply with "b" leaves the tip flag as it is, even if it was cleared meanwhile.
            if (!TextUtils.equals(versonMd5, md5)) {
                CommonUtil.putStringToPreference("version_md5", versionEntity.md5);
                CommonUtil.putBooleanToPreference("version_has_tip", true);
            }
            manager.updateAvailable = true;
        } else {
            manager.updateAvailable = false;
        }
        manager.checkDone = true;

        if (callback != null) {
            callback.onCheckSuccess();
        }
    }

    @Override
    public void onError(HttpError httpError) {
        manager.checkDone = true;

        if (callback != null) {
            callback.onCheckError();
        }
    }
}

/*
 * Completes PersonalHomeState.checkVersion. onEnd parses the reply into a VersionEntity and asks
 * UpdateInitialization whether it means no update. It then sets the state's hasUpdate, marks the
 * state checked and calls the listener. onError only marks the state checked, so the listener is
 * not called on failure.
 */
package com.weltetia.app.mall.personel.home.content;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.UpdateInitialization;
import com.weltetia.common.entity.VersionEntity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

final class VersionCheckListener implements HttpGroup.OnAllListener {

    final PersonalHomeState state;
    final PersonalHomeState.VersionChangeListener listener;

    VersionCheckListener(PersonalHomeState state, final PersonalHomeState.VersionChangeListener listener) {
        this.state = state;
        this.listener = listener;
    }

    @Override
    public final void onProgress(int max, int progress) {

    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        this.state.checked = true;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {

        VersionEntity entity = JDJSON.parseObject(httpResponse.getJSONObject().toString(), VersionEntity.class);

        if (Log.D) {
            Log.d("VersionUpdateManager", "checkVersonUpdate() versionEntity -->> " + entity.toString());
        }

        if (false == UpdateInitialization.getUpdateInitializationInstance().isNoUpdate(entity)) {

            // The tip is raised only for an md5 that differs from the stored one. For example,
            // stored "" and received "a1" stores "a1" and sets the tip, while receiving "a1" again
            // leaves a cleared tip cleared.
            if (!entity.md5.equals(CommonUtil.getStringFromPreference("version_md5", ""))) {
                CommonUtil.putStringToPreference("version_md5", entity.md5);
                CommonUtil.putBooleanToPreference("version_has_tip", true);
            }

            this.state.hasUpdate = true;

        } else {
            this.state.hasUpdate = false;
        }

        // checked is set after hasUpdate, so the listener called next sees both values already
        // updated.
        this.state.checked = true;

        if (this.listener != null) {
            this.listener.onVersionChecked();
        }

    }

    @Override
    public final void onStart() {

    }

}

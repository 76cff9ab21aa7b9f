/*
 * Singleton that starts an asynchronous version check and exposes its result. checkVersion queues
 * the request built by VersionUpgradeRequest with a VersionCheckHttpListener, which later writes
 * updateAvailable and checkDone. The update-tip flag lives in preferences under "version_has_tip"
 * and is shared with that listener.
 */
package com.weltetia.app.mall.personel.home.config;

import android.content.Context;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.VersionUpgradeRequest;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public class VersionUpdateManager {

    private static volatile VersionUpdateManager instance;

    /**
     * Both flags are written only by VersionCheckHttpListener and stay false until a reply or an
     * error arrives.
     */
    boolean updateAvailable = false;
    boolean checkDone = false;

    private VersionUpdateManager() {
    }

    public static synchronized VersionUpdateManager getInstance() {

        if (instance == null) {
            instance = new VersionUpdateManager();
        }

        return instance;
    }

    public boolean isCheckDone() {
        return checkDone;
    }

    public boolean isUpdateAvailable() {
        return updateAvailable;
    }

    /**
     * The context parameter is not used. The value comes from CommonUtil preferences and defaults
     * to false.
     */
    public boolean hasUpdateTip(Context context) {
        return CommonUtil.getBooleanFromPreference("version_has_tip", false);
    }

    public void setUpdateTip(boolean hasTip) {
        CommonUtil.putBooleanToPreference("version_has_tip", hasTip);
    }

    public void checkVersion(BaseActivity activity, VersionCheckCallback callback) {

        HttpSetting httpSetting = VersionUpgradeRequest.buildVersionRequest(new VersionCheckHttpListener(this, callback));
        HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
    }

    public interface VersionCheckCallback {
        void onCheckSuccess();
        void onCheckError();
    }
}

/*
 * Singleton holding the result of the app version check. checkVersion queues the request from
 * VersionRequestFactory on the shared async pool. VersionCheckListener then sets hasUpdate and
 * checked and notifies the VersionChangeListener. The version tip flag lives in preferences under
 * "version_has_tip": the listener sets it when it sees a new md5, and the static methods here read
 * or clear it.
 */
package com.weltetia.app.mall.personel.home.content;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.VersionRequestFactory;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.network.HttpGroupUtils;

public class PersonalHomeState {

    private static volatile PersonalHomeState instance = null;

    /**
     * Written only by VersionCheckListener. checked becomes true after a finished or a failed
     * check, while hasUpdate keeps its previous value on failure.
     */
    boolean hasUpdate;
    boolean checked;

    private PersonalHomeState() {
        this.hasUpdate = false;
        this.checked = false;
    }

    public static PersonalHomeState getInstance() {
        if (instance == null) {
            synchronized (PersonalHomeState.class) {
                if (instance == null) {
                    instance = new PersonalHomeState();
                }
            }
        }
        return instance;
    }

    public final boolean isChecked() {
        return this.checked;
    }

    public final boolean hasUpdate() {
        return this.hasUpdate;
    }

    public static boolean hasVersionTip() {
        return CommonUtil.getBooleanFromPreference("version_has_tip", false);
    }

    public static void clearVersionTip(boolean set) {
        CommonUtil.putBooleanToPreference("version_has_tip", false);
    }

    public final void checkVersion(VersionChangeListener changeListener) {
        HttpGroup.HttpSetting httpSetting = VersionRequestFactory.createVersionRequest(new VersionCheckListener(this, changeListener));
        HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
    }

    public static interface VersionChangeListener {
        void onVersionChecked();
    }
}

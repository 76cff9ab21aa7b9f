/*
 * Singleton that decides whether to show the PLUS member guide. show() needs four things: the
 * remote switch is on, the stored "shown" flag is unset, the activity is alive, and a PLUS user is
 * logged in. The flag sits in preferences, so the guide appears once per install, not once per
 * run.
 */
package com.weltetia.app.mall.personel.home.manager;

import android.app.Activity;

import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.PersonalInfoManager;

/**
 * PLUS会员引导：服务端开关 personalPlusGuide（"0" 关闭）打开时，对登录的PLUS会员只引导一次。
 */
public class PlusGuideManager {

    private static final String KEY_SHOWN = "personal_plus_guide_shown";

    private static PlusGuideManager instance;

    public interface PlusGuideListener {
        void onGuideShow();
    }

    private PlusGuideManager() {
    }

    /**
     * Synchronized so concurrent first calls still create just one instance.
     */
    public static synchronized PlusGuideManager getInstance() {
        if (instance == null) {
            instance = new PlusGuideManager();
        }
        return instance;
    }

    public boolean isEnabled() {
        return ConfigUtil.getKeySwitchState2("personalPlusGuide");
    }

    public boolean hasShown() {
        return CommonUtil.getBooleanFromPreference(KEY_SHOWN, false);
    }

    public boolean checkShowCondition(Activity activity) {
        return activity != null && !activity.isFinishing() && LoginUserBase.hasLogin()
                && PersonalInfoManager.getInstance().isUserPlusStatus();
    }

    /**
     * 满足条件且未引导过时记下已引导并通知 listener
     */
    public void show(Activity activity, PlusGuideListener listener) {
        if (isEnabled() && !hasShown() && checkShowCondition(activity)) {
            // The flag is written before the listener runs, so the guide counts as shown even when
            // listener is null.
            CommonUtil.putBooleanToPreference(KEY_SHOWN, true);
            if (listener != null) {
                listener.onGuideShow();
            }
        }
    }
}

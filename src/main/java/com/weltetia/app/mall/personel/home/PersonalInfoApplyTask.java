package com.weltetia.app.mall.personel.home;

import com.weltetia.common.login.LoginUserBase;
import com.weltetia.corelib.utils.Log;

/**
 * UI线程应用个人信息
 */
class PersonalInfoApplyTask implements Runnable {

    final PersonalInfoEndListener2 owner;

    PersonalInfoApplyTask(PersonalInfoEndListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (Log.D) Log.d(JDPersonalFragment.TAG, "PersonalInfoManager   onSuccess");
        if (owner.fragment.homeAdapter != null && owner.fragment.homeConfigManager.isAvailable()) {
            owner.fragment.refreshHomeConfigList();
            owner.fragment.notifyAdapterChanged();
        }

        owner.fragment.updateTitleAvatar();
        owner.fragment.titleBar.setThemeColor(owner.fragment.getTitleColor());

        if (owner.fragment.layerController != null) {
            if (LoginUserBase.hasLogin()) {
                owner.fragment.layerController.onLogin();
            } else {
                owner.fragment.layerController.onLogout();
            }
        }
    }
}

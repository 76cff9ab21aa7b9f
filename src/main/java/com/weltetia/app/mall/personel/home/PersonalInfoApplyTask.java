/*
 * Applies a finished personal info request to the fragment, posted by PersonalInfoEndListener2. It
 * reapplies the option config when the adapter exists and the config is available, then updates
 * the title's user info and theme, checks the guide dialogs, and refreshes or logs out the side
 * panel controller according to login state.
 */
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
        // Both must hold, so before the config loads only the title and guide work below runs.
        if (owner.fragment.personalHomeAdapter != null && owner.fragment.homeConfigManager.isAvailable()) {
            owner.fragment.applyOptionsHomeConfig();
            owner.fragment.notifyAdapterChanged();
        }

        owner.fragment.updateTitleUserInfo();
        owner.fragment.homeTitle.setThemeKey(owner.fragment.getTitleColor());
        owner.fragment.showGuideDialog();
        owner.fragment.checkPlusGuide();

        // A null controller is skipped; otherwise logged-in users get refresh and others get
        // onLogout.
        if (owner.fragment.cebianlanController != null) {
            if (LoginUserBase.hasLogin()) {
                owner.fragment.cebianlanController.refresh();
            } else {
                owner.fragment.cebianlanController.onLogout();
            }
        }
    }
}

/*
 * Selects the tab at index 4, the index RedPointManager treats as the personal tab being visited.
 * It then dispatches a new personal-page task module with an empty Bundle.
 */
package com.weltetia.app.mall.navigationbar;

import android.os.Bundle;

import com.weltetia.app.mall.basic.TaskDispatcher;
import com.weltetia.app.mall.personel.home.JDPersonalFragment;

class PersonalTabRunnable implements Runnable {
    final NavigationBarHelper manager;

    PersonalTabRunnable(NavigationBarHelper manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.mCurrentIndex = 4;
        Bundle bundle = new Bundle();
        final JDPersonalFragment.JDPersonalTM personalFragmentTM = new JDPersonalFragment.JDPersonalTM();
        personalFragmentTM.setBundle(bundle);
        TaskDispatcher.dispatch(personalFragmentTM);
    }
}

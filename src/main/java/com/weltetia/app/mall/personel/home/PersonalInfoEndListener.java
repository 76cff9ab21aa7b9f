/*
 * Personal info request listener for PersonalSubActivity. When the request ends it posts a
 * NoopRunnable, whose run does nothing, and errors are ignored.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.common.utils.PersonalInfoManager;

class PersonalInfoEndListener implements PersonalInfoManager.PersonalInfoRequestListener {
    final PersonalSubActivity activity;

    PersonalInfoEndListener(PersonalSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnd() {
        activity.post(new NoopRunnable(this));
    }

    @Override
    public void onError() {
    }

}
